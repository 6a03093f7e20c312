/*
 * same is null-aware: two nulls match, one null never does, and otherwise the first argument's
 * equals decides.
 */
package app.core;

/**
 * Compares text selections.
 */
public final class Selections {
    private Selections() {
    }

    /** Whether both selections cover the same range. */
    public static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
