/*
 * An immutable font weight checked on construction, then ordered and compared by its number alone.
 */
package app.core;

/**
 * A font weight from 1 to 1000; 400 is normal, 700 bold. Weights from SYNTHESIS_THRESHOLD on may
 * be drawn as synthetic bold.
 */
public final class WeightValue implements Comparable<WeightValue> {
    /**
     * One shared instance: compareTo gives 700 at or above it and 500 below it.
     */
    public static final WeightValue SYNTHESIS_THRESHOLD = new WeightValue(600);

    public final int value;

    public WeightValue(int value) {
        // Both bounds are inclusive: 1 and 1000 pass, while 0 and 1001 throw.
        if (value < 1 || value > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + value);
        }
        this.value = value;
    }

    @Override
    public int compareTo(WeightValue other) {
        return Integer.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeightValue && ((WeightValue) other).value == value;
    }

    @Override
    public int hashCode() {
        // The hash is the weight itself, which agrees with equals comparing only value.
        return value;
    }
}
