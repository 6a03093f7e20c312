/*
 * A static test that decides whether a node value must be applied.
 */
package app.core;

/**
 * Sets a value on the node being composed, through its setter, when the value is new.
 */
public final class NodeUpdater {

    private NodeUpdater() {
    }

    /** Whether the value was new to the node. */
    public static boolean set(Object value, UiComposer composer, Object setter) {
        // While inserting, every value counts as new; otherwise the composer's changed check
        // decides.
        return composer.inserting || composer.changed(value);
    }
}
