/*
 * Immutable pair of the cell count and the defaults mask, both stored as given.
 */
package app.core;

/**
 * An item span of a fixed number of cells; mask tells which constructor defaults were taken.
 */
public final class FixedSpan {
    public final int span;
    public final int mask;

    public FixedSpan(int span, int mask) {
        this.span = span;
        this.mask = mask;
    }
}
