/*
 * Static precondition helpers that throw IllegalStateException with the given message.
 */
package app.core;

/**
 * State preconditions.
 */
public final class StateChecks {
    private StateChecks() {
    }

    /**
     * Same as checkState, with the arguments in the other order.
     */
    public static void check(boolean expression, String message) {
        checkState(message, expression);
    }

    /** Always throws IllegalStateException with the message. */
    public static RuntimeException failIllegalState(String message) {
        // The RuntimeException return type lets a caller write throw failIllegalState(...), so the
        // compiler treats that path as ending; nothing is ever returned.
        throw new IllegalStateException(message);
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
