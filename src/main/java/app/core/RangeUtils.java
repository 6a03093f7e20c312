/*
 * Two static helpers for bounds: clamping a float and testing whether a packed text range is
 * empty.
 */
package app.core;

/**
 * Keeps values in ranges.
 */
public final class RangeUtils {

    private RangeUtils() {
    }

    public static float clamp(float value, float min, float max) {
        // A value below min gives min, otherwise the smaller of value and max; NaN is not below
        // min and Math.min returns it, so NaN passes through.
        return value < min ? min : Math.min(value, max);
    }

    /** Whether a text range, packed as start in the high 32 bits and end in the low 32, is empty. */
    public static boolean isCollapsed(long range) {
        // Example: start 5 and end 5 give true; start 5 and end 8 give false.
        return (int) (range >> 32) == (int) range;
    }
}
