/*
 * Static integer arithmetic helpers.
 */
package app.core;

/**
 * Integer arithmetic helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** numerator / denominator rounded up, for non-negative numerator and positive denominator. */
    public static int divCeil(int numerator, int denominator) {
        // Example: 10 and 4 give (10 + 3) / 4 = 3; numerators near Integer.MAX_VALUE overflow the
        // sum.
        return (numerator + denominator - 1) / denominator;
    }
}
