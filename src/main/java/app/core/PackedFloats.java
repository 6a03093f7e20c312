/*
 * Exposes a shared zero-length float array as EMPTY. The static block also sizes a group table
 * from BitSets helpers and sets one byte in it.
 */
package app.core;

public abstract class PackedFloats {
    public static final float[] EMPTY;

    static {
        long[] groups = BitSets.EMPTY_GROUP;
        int capacity = BitSets.normalizeCapacity(0);
        int iMax = capacity > 0 ? Math.max(7, BitSets.loadedCapacity(capacity)) : 0;
        if (iMax != 0) {
            // For example, iMax 7 gives (22 & -8) >> 3 = 2 longs.
            groups = new long[((iMax + 15) & (-8)) >> 3];
            ArrayHelpers.fill(groups, -9187201950435737472L);
        }
        // Selects word iMax / 8 and bit offset (iMax % 8) * 8.
        int index = iMax >> 3;
        int shift = (iMax & 7) << 3;
        long word = groups[index];
        long mask = 255L << shift;
        groups[index] = (word & (~mask)) | mask;
        float[] values = new float[iMax];
        EMPTY = new float[0];
    }
}
