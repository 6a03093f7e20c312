/*
 * Throws IllegalArgumentException for a negative size; zero and every positive size pass.
 */
package app.core;

/**
 * Argument checks for sizes.
 */
public final class SizeChecks {
    private SizeChecks() {
    }

    /** Rejects a negative size. */
    public static void validate(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Size must be non-negative: " + size);
        }
    }
}
