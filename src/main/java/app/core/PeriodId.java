/*
 * An immutable pair of period uid and window sequence number, fixed at construction; it defines no
 * equals or hashCode of its own.
 */
package app.core;

/** Identifies a media period: its uid and its index in the window sequence. */
public class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
