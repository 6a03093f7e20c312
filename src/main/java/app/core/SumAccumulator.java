/*
 * Keeps a running sum of doubles.
 */
package app.core;

/**
 * Adds up values; with countAll false, only positive ones.
 */
public final class SumAccumulator {
    public final boolean countAll;
    public double sum;

    public SumAccumulator(boolean countAll) {
        this.countAll = countAll;
    }

    public void add(double value) {
        // E.g. with countAll false, adding 3, -2 and 0 leaves sum at 3.
        if (countAll || value > 0) {
            sum += value;
        }
    }
}
