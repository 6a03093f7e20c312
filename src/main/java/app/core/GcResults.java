/*
 * Immutable counts from one collection pass. Nothing here checks the values, so they are whatever
 * the collector reported.
 */
package app.core;

/**
 * The outcome of one garbage collection of the local document cache: the numbers of sequence
 * numbers collected, targets removed and documents removed (all 0 when it was skipped).
 */
public final class GcResults {
    public final int sequenceNumbersCollected;
    public final int targetsRemoved;
    public final int documentsRemoved;

    /**
     * Delegates with 0, 0, 0, so a skipped collection reads the same as a pass that removed
     * nothing.
     */
    public GcResults() {
        this(0, 0, 0);
    }

    public GcResults(int sequenceNumbersCollected, int targetsRemoved, int documentsRemoved) {
        this.sequenceNumbersCollected = sequenceNumbersCollected;
        this.targetsRemoved = targetsRemoved;
        this.documentsRemoved = documentsRemoved;
    }
}
