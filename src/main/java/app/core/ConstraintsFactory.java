/*
 * Encodes four dimensions into one long and back, so constraints travel as a single value. encode
 * clamps each value into 0..0xFFFE and keeps 0xFFFF for INFINITY, and decode reverses this, so any
 * finite value above 0xFFFE comes back as 0xFFFE.
 */
package app.core;

/**
 * Packs layout constraints into a long: minimum width, maximum width, minimum height and maximum
 * height, 16 bits each from the high end. 0xFFFF stands for an unbounded maximum (0x7FFFFFFF).
 */
public final class ConstraintsFactory {
    /** An unbounded maximum. */
    public static final int INFINITY = 0x7FFFFFFF;

    private static final int MASK = 0xFFFF;

    private ConstraintsFactory() {
    }

    /**
     * Constraints from 0 to the given maxima. Bit 1 of defaults leaves the width unbounded and bit
     * 3 the height; bits 0 and 2 (the minima) always stay 0. So (w, 0, 13) bounds only the width
     * by w, and (0, h, 7) bounds only the height by h.
     */
    public static long create(int maxWidth, int maxHeight, int defaults) {
        int width = (defaults & 2) != 0 ? INFINITY : maxWidth;
        int height = (defaults & 8) != 0 ? INFINITY : maxHeight;
        return create(0, width, 0, height);
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Each field is cast to long before shifting, so shifts of 48 and 32 do not wrap in int
        // arithmetic; create(0, 100, 0, INFINITY) gives 0x0000_0064_0000_FFFF.
        return ((long) encode(minWidth) << 48) | ((long) encode(maxWidth) << 32)
                | ((long) encode(minHeight) << 16) | encode(maxHeight);
    }

    public static int getMinWidth(long constraints) {
        return decode((int) (constraints >>> 48));
    }

    public static int getMaxWidth(long constraints) {
        return decode((int) (constraints >>> 32));
    }

    public static int getMinHeight(long constraints) {
        return decode((int) (constraints >>> 16));
    }

    public static int getMaxHeight(long constraints) {
        return decode((int) constraints);
    }

    private static int encode(int value) {
        if (value == INFINITY) {
            return MASK;
        }
        // Clamps to 0..65534 so a finite value never collides with the INFINITY marker; -5 becomes
        // 0 and 70000 becomes 65534.
        return Math.max(0, Math.min(value, MASK - 1));
    }

    private static int decode(int bits) {
        // Masking keeps only the low 16 bits, because the getters pass shifted values that still
        // carry the higher fields.
        int value = bits & MASK;
        return value == MASK ? INFINITY : value;
    }
}
