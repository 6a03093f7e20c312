/*
 * Pairs a sequence number with a DocOffset; IndexStore queues indexes by the number, and minOffset
 * picks the smallest offset.
 */
package app.core;

/**
 * The backfill state of one index: the sequence number it was last updated at and the offset it
 * has read up to.
 */
public final class IndexProgress {
    public final long sequenceNumber;
    public final DocOffset offset;

    public IndexProgress(long sequenceNumber, DocOffset offset) {
        this.sequenceNumber = sequenceNumber;
        this.offset = offset;
    }
}
