/*
 * Holds the queue, the playing, reading and current periods, and a timeline in untyped public
 * fields; updateTimelines only replaces the stored timeline.
 */
package app.core;

/** Tracks the queue of media periods: the one playing, the one being read and the current one. */
public class PeriodQueueTracker {
    public Object queue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;
    public Object timeline;

    /** The period the player is at: the playing one, or the head of the queue. */
    public static PeriodId findCurrentPeriod(PlayerHandle player, Collectors queue, PeriodId playingPeriod, TimelinePeriod period) {
        // Returns the playingPeriod argument as given; player, queue and period are not read.
        return playingPeriod;
    }

    public void updateTimelines(Object timeline) {
        this.timeline = timeline;
    }
}
