/*
 * Pairs the watched PlayerHandle with a PeriodQueueTracker that each collector creates for itself,
 * so no two collectors share a tracker.
 */
package app.core;

/** Collects playback statistics: the player it watches and its period tracker. */
public class PlaybackStatsCollector {
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
    public final PlayerHandle player;

    public PlaybackStatsCollector(PlayerHandle player) {
        this.player = player;
    }
}
