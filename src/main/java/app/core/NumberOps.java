/*
 * A static integer helper used by the header builders.
 */
package app.core;

/**
 * Integer arithmetic helpers of the header builders.
 */
public final class NumberOps {
    private NumberOps() {
    }

    /** Mixes four ints into one: the sum of the first two, xor the difference of the others. */
    public static int mix(int a, int b, int c, int d) {
        // Overflow wraps around; for example, mix(1, 2, 5, 3) is 3 ^ 2 = 1.
        return (a + b) ^ (c - d);
    }
}
