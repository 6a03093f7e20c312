/*
 * Density with a scale of 1: c() and I() both return 1.0, so L, E and F hand back their input as a
 * float. The remaining conversions delegate to DensityDefaults or CommonUtils, passing this so
 * those helpers read the same factor of 1.
 */
package app.core;

public final class UnitDensity implements Density {
    @Override
    public final float c() {
        return 1.0f;
    }

    @Override
    public final float I() {
        return 1.0f;
    }

    @Override
    public final int S(float value) {
        return DensityDefaults.roundToPx(this, value);
    }

    @Override
    public final float L(float value) {
        return 1.0f * value;
    }

    @Override
    public final float E(int value) {
        return value / 1.0f;
    }

    @Override
    public final float F(float value) {
        return value / 1.0f;
    }

    @Override
    public final long o(long value) {
        return DensityDefaults.scaleSize(value, this);
    }

    @Override
    public final float Z(long value) {
        return DensityDefaults.toPx(value, this);
    }

    @Override
    public final long V(long value) {
        return DensityDefaults.unscaleSize(value, this);
    }

    @Override
    public final long A(float value) {
        // F leaves the value unchanged, so pxToSp receives the raw input.
        return CommonUtils.pxToSp(this, F(value));
    }

    @Override
    public final float q(long value) {
        return CommonUtils.spToPx(value, this);
    }
}
