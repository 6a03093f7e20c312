/*
 * Immutable pair of an elapsed-real-time stamp in milliseconds and the PeriodKey of the media
 * period the event belongs to.
 */
package app.core;

/**
 * When an event happened, in elapsed real time, and in which media period.
 */
public final class EventStamp {
    public final long realtimeMs;
    public final PeriodKey periodKey;

    public EventStamp(long realtimeMs, PeriodKey periodKey) {
        this.realtimeMs = realtimeMs;
        this.periodKey = periodKey;
    }
}
