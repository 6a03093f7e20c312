/*
 * Offers static helpers that throw; the private constructor keeps the class from being
 * instantiated.
 */
package app.core;

/**
 * Precondition failures thrown out of line, so the checking code stays short.
 */
public final class InlineChecks {
    private InlineChecks() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
