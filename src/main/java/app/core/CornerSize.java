/*
 * Corner size given as a percentage of a shape's smaller dimension, limited to 0 through 100, and
 * compared and hashed by that percentage.
 */
package app.core;

public final class CornerSize implements DimensionSpec {

    public final float percent;

    /**
     * The field is stored before the range check. Values below 0 or above 100 go to failArgument,
     * while 0 and 100 themselves pass.
     */
    public CornerSize(float percent) {
        this.percent = percent;
        boolean negative = percent < 0.0f;
        if (!negative && !(percent > 100.0f)) {
            return;
        }

        String msg = "The percent should be in the range of [0, 100]";
        Failures.failArgument(msg);
    }

    @Override
    public float toPx(long size, LayoutDirection dir) {
        // Example: if the smaller side is 80 and percent is 25, the result is 80 × 0.25 = 20. The
        // layout direction is not used.
        float px = SizeUtils.minDimension(size);
        float percentValue = px * (this.percent / 100.0f);
        return percentValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CornerSize)) {
            return false;
        }

        CornerSize that = (CornerSize) other;
        int result = Float.compare(this.percent, that.percent);
        return result == 0;
    }

    @Override
    public int hashCode() {
        // Equality uses Float.compare, so the hash takes the same float bits to stay consistent
        // with it.
        int bits = Float.floatToIntBits(this.percent);
        return bits;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CornerSize(size = ");
        sb.append(this.percent);
        sb.append("%)");
        return sb.toString();
    }
}
