/*
 * Wraps one saved layout state so it can be passed around and restored.
 */
package app.core;

/**
 * The layout state saved at one moment.
 */
public final class LayoutSnapshot {
    public final Object state;

    public LayoutSnapshot(Object state) {
        this.state = state;
    }
}
