/*
 * A value type, compared by the bits of both biases.
 */
package app.core;

/**
 * Where a child sits in its box: horizontal and vertical bias, each from -1 (left or top) through
 * 0 (centre) to 1 (right or bottom).
 */
public final class AlignmentBias {
    public final float horizontalBias;
    public final float verticalBias;

    public AlignmentBias(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AlignmentBias)) {
            return false;
        }
        AlignmentBias that = (AlignmentBias) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the floatToIntBits hash.
        return Float.compare(horizontalBias, that.horizontalBias) == 0
                && Float.compare(verticalBias, that.verticalBias) == 0;
    }

    @Override
    public int hashCode() {
        // Equal values give equal bits, so this hash agrees with equals; an overflow in the
        // multiplication just wraps.
        return Float.floatToIntBits(horizontalBias) * 31 + Float.floatToIntBits(verticalBias);
    }
}
