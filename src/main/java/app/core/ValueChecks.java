package app.core;

/**
 * Argument checks for sizes and counts.
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    /** A negative value is refused with IllegalArgumentException. */
    public static void check(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be >= 0, was " + value);
        }
    }
}
