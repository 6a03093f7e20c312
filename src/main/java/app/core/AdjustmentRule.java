/*
 * A one-method rule that takes the new and the previous packed selections and returns the
 * selection to use.
 */
package app.core;

/**
 * How a text selection is adjusted after a handle moves, given the previous selection; both
 * ranges are packed with the start in the high 32 bits and the end in the low 32.
 */
public interface AdjustmentRule {
    /** Leaves the selection where the handle put it. */
    AdjustmentRule NONE = (range, previous) -> range;

    long adjust(long range, long previous);
}
