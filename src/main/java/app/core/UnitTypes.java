/*
 * Two types match only when their longs are exactly equal; no masking is done.
 */
package app.core;

/**
 * Compares packed unit types (0 unspecified, 0x100000000 sp, 0x200000000 em).
 */
public final class UnitTypes {
    private UnitTypes() {
    }

    public static boolean isEqual(long type, long other) {
        return type == other;
    }
}
