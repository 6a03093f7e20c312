/*
 * Static helpers that give the shadow padding for each axis.
 */
package app.core;

/**
 * The space a card's shadow needs around it, as CardView computes it: vertical shadows are 1.5
 * times the elevation, and a rounded corner adds (1 - cos 45°) of the radius when corner overlap
 * is prevented.
 */
public final class ShadowMath {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private ShadowMath() {
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // For example, a shadow of 4 and a radius of 8 give 4 + 0.293 × 8 ≈ 6.34 with corner
        // padding, and 4 without it.
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // With the same numbers, the result is 6 + 2.34 ≈ 8.34 with corner padding, and 6 without
        // it.
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5f;
    }
}
