/*
 * Scales a packed x, y offset about a packed pivot, one coordinate at a time.
 */
package app.core;

/**
 * Scales offsets about a pivot.
 */
public class OffsetTransformer {
    public long pivot;
    /**
     * A scale of 1 leaves every offset where it is.
     */
    public float scale = 1f;

    /** The offset moved away from, or toward, the pivot by the scale. */
    public static long compute(OffsetTransformer transformer, long pivot, long offset, float scale) {
        // Each coordinate becomes pivot + (offset − pivot) × scale. For example, pivot (10, 10),
        // offset (20, 10) and scale 2 give (30, 10).
        float px = PackedOffset.x(pivot);
        float py = PackedOffset.y(pivot);
        float x = px + (PackedOffset.x(offset) - px) * scale;
        float y = py + (PackedOffset.y(offset) - py) * scale;
        return MiscUtils.packFloats(x, y);
    }
}
