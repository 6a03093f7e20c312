/*
 * Releases a StateTarget without a null check at each call site, so callers can pass whatever they
 * hold.
 */
package app.core;

/**
 * Helpers for StateTarget.
 */
public final class StateTargets {
    private StateTargets() {
    }

    /** Releases target; null is ignored. */
    public static void release(StateTarget target) {
        if (target != null) {
            target.release();
        }
    }
}
