/*
 * Compares packed colours by their whole 64-bit value and hashes them with Long.hashCode, which
 * folds the high and low halves together.
 */
package app.core;

/**
 * Equality and hashing of packed colour values (see {@link SharedFunctions#color(long)}).
 */
public final class ColorValues {

    private ColorValues() {
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static int hash(long color) {
        return Long.hashCode(color);
    }
}
