/*
 * Density conversions, with one default method built on pxToDp.
 */
package app.core;

/**
 * Converts between dp, sp and pixels for a screen density and font scale.
 */
public interface DensityScope {
    /** Pixels per dp. */
    float getDensity();

    /** Rounds the dp value, in pixels, to a whole pixel count. */
    int roundToPx(float dpValue);

    float dpToPx(float dpValue);

    float pxToDp(float pxValue);

    float pxToDpInt(int pxValue);

    long toDp(long packed);

    float toSp(long packed);

    long toDpSizeFromPx(float pxValue);

    /** A size in pixels, two floats packed in a long, as the same size in dp. */
    default long toDpSize(long size) {
        // The high 32 bits hold the width's float bits and the low 32 bits hold the height's; the
        // cast to int keeps only the low half.
        float width = pxToDp(Float.intBitsToFloat((int) (size >> 32)));
        float height = pxToDp(Float.intBitsToFloat((int) size));
        // Masking with 0xFFFFFFFFL stops the sign of a negative height from filling the width
        // bits.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
