/*
 * Signal that, when cancelled, passes the cancellation on to the Cancelable it was built with.
 */
package app.core;

public final class CancelSignal extends Signal {
    public final Cancelable cancelable;

    public CancelSignal(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public final void onCancel() {
        this.cancelable.cancel();
    }
}
