/*
 * Holds one screen density, fixed at construction.
 */
package app.core;

/**
 * Turns dp into pixels at a density.
 */
public class UnitConverter {
    public final float density;

    public UnitConverter(float density) {
        this.density = density;
    }

    /**
     * No rounding is done: 16 dp at density 2.5 gives 40.0 pixels.
     */
    public float toPixels(int dp) {
        return dp * density;
    }
}
