/*
 * The type goes in the high 32 bits and the value's raw float bits in the low 32.
 */
package app.core;

/**
 * Packs a unit type and a float value into one long, the inverse of PackedUnits.
 */
public final class UnitPacker {
    private UnitPacker() {
    }

    public static long pack(long type, float value) {
        // The mask keeps negative floats from sign-extending into the type. For example,
        // pack(0x100000000L, 1.0f) gives 0x13F800000.
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
