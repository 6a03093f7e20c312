/*
 * Tests whether an int lies within two bounds that both count as inside.
 */
package app.core;

/**
 * An inclusive range of supported integer values, from lower to upper.
 */
public final class SupportedRange {
    public final int lower;
    public final int upper;

    public SupportedRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public boolean contains(int value) {
        // E.g. (1, 5) contains 1 and 5 but not 6; with lower above upper nothing is contained.
        return value >= lower && value <= upper;
    }
}
