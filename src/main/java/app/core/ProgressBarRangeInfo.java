/*
 * Immutable holder of a FloatRange for a range progress bar; current and steps are fixed at 0.0
 * and 0 in hashing and text.
 */
package app.core;

/**
 * Class that holds information about a range progress bar
 *
 */
public final class ProgressBarRangeInfo {
    public final FloatRange range;

    public ProgressBarRangeInfo(FloatRange range) {
        this.range = range;

        if (Float.isNaN(0.0F)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressBarRangeInfo)) return false;

        ProgressBarRangeInfo that = (ProgressBarRangeInfo) other;
        // Equality depends only on range, matching hashCode, whose other two terms are constants.
        return range.equals(that.range);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(0.0F);
        result = 31 * result + range.hashCode();
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        // Text always shows current=0.0 and steps=0; only range varies.
        return "ProgressBarRangeInfo(current=0.0, range=" + range + ", steps=0)";
    }

    /**
     * Instance with a default range.
     */
    public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new FloatRange());
}
