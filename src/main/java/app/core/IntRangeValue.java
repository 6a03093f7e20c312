/*
 * Inclusive integer range from first to last, empty when first is greater than last. Equality,
 * hashing and contains look only at the bounds, and all empty ranges count as equal.
 */
package app.core;

public final class IntRangeValue extends IntRangeBase {
    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRangeValue EMPTY = new IntRangeValue(1, 0, 1);

    public IntRangeValue(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRangeValue)) {
            return false;
        }
        if (isEmpty() && ((IntRangeValue) other).isEmpty()) {
            return true;
        }
        IntRangeBase intRangeBase = (IntRangeBase) other;
        return first == intRangeBase.first && last == intRangeBase.last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    public final boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 2 * 31 + 5 = 67, while every empty range hashes to -1.
        return (first * 31) + last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}
