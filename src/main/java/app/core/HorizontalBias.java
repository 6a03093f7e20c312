/*
 * An Aligner that turns a bias from -1 to 1 into an offset within free space, mirrored when the
 * layout direction is not left-to-right. Two instances are equal when their bias floats compare
 * equal.
 */
package app.core;

public final class HorizontalBias implements Aligner {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    @Override
    public final int align(int i, int i2, LayoutDirection layoutDirection) {
        LayoutDirection layoutDirection2 = LayoutDirection.Ltr;
        float f = this.bias;
        // The free space is i2 - i, and half of it is scaled by 1 + bias. Example: i = 100, i2 =
        // 300 and bias 0.5 give 1.5 * 100 = 150 in Ltr, and 0.5 * 100 = 50 in any other direction.
        return Math.round((1 + (layoutDirection != layoutDirection2 ? f * (-1) : f)) * ((i2 - i) / 2.0f));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(bias=");
        return StringUtils.appendFloat(sb, this.bias, ')');
    }
}
