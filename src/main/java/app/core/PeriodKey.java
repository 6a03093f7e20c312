/*
 * An immutable pair of period uid and window sequence number, set at construction; it has the same
 * shape as PeriodId.
 */
package app.core;

/**
 * Names one media period: the period's uid and the sequence number of its window.
 */
public final class PeriodKey {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodKey(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
