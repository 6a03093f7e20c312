/*
 * A mutable edit counter with a touch tracker; reset sets the count to zero and then runs onIdle,
 * if one is set.
 */
package app.core;

/**
 * Counts the edits in progress on the canvas (items being dragged) and the touches of the brush;
 * {@link #reset()} runs when the last edit ends.
 */
public final class ChangeCounter {
    public int count;
    public final TouchTracker touchTracker = new TouchTracker();
    /** Runs each time the edits in progress end, or null. */
    public Runnable onIdle;

    public ChangeCounter() {
    }

    public void reset() {
        // Zeroed before the hook runs, so onIdle sees no edits in progress.
        count = 0;
        if (onIdle != null) {
            onIdle.run();
        }
    }
}
