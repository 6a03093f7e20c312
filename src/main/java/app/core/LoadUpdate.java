/*
 * Immutable pair of a loader's final value and whether its coroutine was still active when it
 * reported.
 */
package app.core;

/**
 * What a loader reports when it finished: its current value, and whether its coroutine was still
 * active then.
 */
public final class LoadUpdate {

    public final Object value;
    public final boolean active;

    public LoadUpdate(Object value, boolean active) {
        this.value = value;
        this.active = active;
    }
}
