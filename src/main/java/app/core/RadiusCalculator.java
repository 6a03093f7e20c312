/*
 * Computes a ripple's target radius from a packed size: half the diagonal, plus a fixed dp margin
 * converted through density when the ripple is bounded.
 */
package app.core;

/**
 * The radius that a ripple grows to in a layout of a given size.
 */
public final class RadiusCalculator {
    /** How far (in dp) a bounded ripple reaches past the corners, so that its edge is not seen. */
    private static final float BOUNDED_EXTRA_RADIUS_DP = 10f;

    private RadiusCalculator() {
    }

    /**
     * Half the diagonal of size (two floats packed in a long, width in the upper 32 bits), so the
     * circle covers the whole layout from its centre; a bounded ripple adds the extra radius,
     * converted to pixels with density.
     */
    public static float compute(LayoutDirection density, boolean bounded, long size) {
        // The shift brings the upper 32 bits down, each int cast keeps the low 32 bits, and
        // intBitsToFloat reads those bits back as the stored float.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        // Example: 300 by 400 gives a diagonal of 500 and a radius of 250; when bounded,
        // density.toPx(10) is added.
        float radius = (float) Math.sqrt(width * width + height * height) / 2f;
        return bounded ? radius + density.toPx(BOUNDED_EXTRA_RADIUS_DP) : radius;
    }
}
