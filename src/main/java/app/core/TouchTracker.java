/*
 * Keeps a touch count that callers raise and lower themselves; onAllReleased resets it and then
 * fires the optional idle callback.
 */
package app.core;

/**
 * Counts the fingers that are drawing or moving items; when the last one lifts, the idle action
 * runs (for example saving an undo step).
 */
public final class TouchTracker {
    public int activeTouches;
    /** Runs each time the count falls back to zero, or null. */
    public Runnable onIdle;

    public TouchTracker() {
    }

    public void onAllReleased() {
        // Set to zero rather than decremented, so any count left over from unmatched presses is
        // discarded.
        activeTouches = 0;
        if (onIdle != null) {
            onIdle.run();
        }
    }
}
