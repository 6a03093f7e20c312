/*
 * A mutable record of one playback session: its times, its segments, and the timeline position its
 * metrics refer to. The listener is fixed at construction.
 */
package app.core;

import java.util.LinkedList;

/**
 * The timing of one playback session (start, stop, buffering, its segments) and the timeline and
 * period that its media metrics are recorded against.
 */
public final class SessionTracker {
    public final Object lock = new Object();
    public final SessionListener listener;
    /**
     * -1 marks a time that has not been set yet, here and for the stop and buffering-end times.
     */
    public long startTimeMs = -1L;
    public long stopTimeMs = -1L;
    public long bufferingEndTimeMs = -1L;
    public final LinkedList segments = new LinkedList();
    public long segmentCount;
    /** The timeline of the playing media; null until the player has one. */
    public TimelineState timeline;
    /** The period that the current events belong to. */
    public PeriodKey periodKey;

    public SessionTracker(SessionListener listener) {
        this.listener = listener;
    }
}
