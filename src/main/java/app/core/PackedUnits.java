/*
 * Unpacks a text unit's type bits and float value from one long.
 */
package app.core;

/**
 * Reads a packed text unit: the unit type in bits 32 to 39 and the float value in the low 32 bits.
 */
public final class PackedUnits {
    private PackedUnits() {
    }

    public static long getType(long packed) {
        // The type bits stay in place and are not shifted down, so compare them with masks in the
        // same bit position.
        return packed & 0xFF00000000L;
    }

    public static float getValue(long packed) {
        // The low 32 bits read back as the float value.
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
