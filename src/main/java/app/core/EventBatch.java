/*
 * Snapshots an analytics event as immutable fields, holding both the event's own media position
 * and the player's current one.
 */
package app.core;

/**
 * When an analytics event happened: the elapsed real time, the timeline, window and period the
 * event is about with its position, and the player's current timeline, window, period and
 * positions at that moment.
 */
public final class EventBatch {
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final EventKey mediaPeriodId;
    /**
     * The position inside the event's own window and period. It can differ from the current
     * position below when the event concerns another period.
     */
    public final long eventPlaybackPositionMs;
    /**
     * Kept apart from timeline because the player's timeline may no longer be the one the event
     * refers to.
     */
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final EventKey currentMediaPeriodId;
    public final long currentPlaybackPositionMs;
    public final long totalBufferedDurationMs;

    public EventBatch(long realtimeMs, Timeline timeline, int windowIndex, EventKey mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, EventKey currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
