/*
 * Wraps the array of period uids given at construction, keeping the reference as passed.
 */
package app.core;

/**
 * The timeline of the media a player plays: its periods, by uid, in order.
 */
public final class TimelineState {
    public final Object[] periodUids;

    public TimelineState(Object[] periodUids) {
        this.periodUids = periodUids;
    }
}
