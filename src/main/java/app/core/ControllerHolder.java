/*
 * Keeps this holder in the registry of its ControllerWrapper while attached and removes it on
 * detach. With no controller set, both calls do nothing, and canRestore always reports false.
 */
package app.core;

public final class ControllerHolder extends ControllerBase {
    public ControllerWrapper controller;

    @Override
    public final boolean canRestore() {
        return false;
    }

    @Override
    public final void onAttach() {
        // Removes any earlier registration before adding this holder again.
        ControllerWrapper c = this.controller;
        if (c != null) {
            c.registry.unregister(this);
        }
        if (c != null) {
            c.registry.register(this);
        }
        this.controller = c;
    }

    @Override
    public final void onDetach() {
        ControllerWrapper controller = this.controller;
        if (controller != null) {
            controller.registry.unregister(this);
        }
    }
}
