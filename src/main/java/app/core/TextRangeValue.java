/*
 * Unpacks a range stored as one long and prints it. The static helpers take a raw long, and an
 * instance wraps one long and prints it through toString.
 */
package app.core;

/**
 * A range of text packed in a long: the start in the high 32 bits and the end in the low 32 bits.
 * The start may lie after the end, for a selection made backwards.
 */
public class TextRangeValue {
    public final long packedValue;

    public TextRangeValue(long packedValue) {
        this.packedValue = packedValue;
    }

    public static int startOf(long packed) {
        // The shift moves the start down and the cast keeps it. For the range 3..7 the long is (3L
        // << 32) | 7, which gives start 3.
        return (int) (packed >> 32);
    }

    public static int endOf(long packed) {
        // The cast keeps only the low 32 bits. A backwards range 7..3 gives end 3 and isReversed
        // true, while minOf and maxOf still give 3 and 7.
        return (int) packed;
    }

    public static int minOf(long packed) {
        return Math.min(startOf(packed), endOf(packed));
    }

    public static int maxOf(long packed) {
        return Math.max(startOf(packed), endOf(packed));
    }

    /** Whether the range starts after it ends. */
    public static boolean isReversed(long packed) {
        return startOf(packed) > endOf(packed);
    }

    /** The range as "TextRange(start, end)". */
    public static String describe(long packed) {
        return "TextRange(" + startOf(packed) + ", " + endOf(packed) + ')';
    }

    @Override
    public String toString() {
        return describe(packedValue);
    }
}
