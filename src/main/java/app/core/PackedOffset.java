/*
 * Reads and combines x, y pairs packed into a long by their raw float bits. Addition unpacks both
 * pairs, adds the coordinates and packs the sum again. Equality and hashing work on the packed
 * long itself.
 */
package app.core;

/**
 * An x, y offset packed into a long as by {@link MiscUtils#packFloats}: x in the high 32 bits.
 */
public final class PackedOffset {
    public final long value;

    public PackedOffset(long value) {
        this.value = value;
    }

    public static float x(long offset) {
        // The arithmetic shift followed by the int cast keeps exactly the high 32 bits.
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        // The mask keeps the low 32 bits, which are y's float bits.
        return Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
    }

    /** The sum of two offsets, x with x and y with y. */
    public static long add(long first, long second) {
        float x = x(first) + x(second);
        float y = y(first) + y(second);
        // y's bits are masked before the OR, so a negative int does not sign-extend over x. For
        // example, (1f, 2f) packs to 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static boolean offsetEquals(long first, long second) {
        // Compares bits, so 0f and −0f differ, and identical NaN bits compare equal.
        return first == second;
    }

    public static int offsetHashCode(long offset) {
        return Long.hashCode(offset);
    }

    public static String offsetToString(long offset) {
        return "Offset(" + x(offset) + ", " + y(offset) + ")";
    }
}
