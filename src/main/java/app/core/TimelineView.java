/*
 * Adapts a media3 timeline to the app's Timeline. Counts and index lookups are forwarded, and a
 * few fields of each media3 window or period are copied into the caller's object. Two scratch
 * media3 objects are reused on every lookup, so each call overwrites the previous call's data.
 * Equality and hash both defer to the wrapped timeline, which keeps them consistent with each
 * other.
 */
package app.core;

/**
 * The player's timeline (media3's) seen as a {@link Timeline}, for the analytics listener, which
 * reads windows and periods in this app's classes. Two views are equal when they show the same
 * media3 timeline.
 */
public final class TimelineView extends Timeline {
    public final androidx.media3.common.Timeline timeline;
    private final androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
    private final androidx.media3.common.Timeline.Period period = new androidx.media3.common.Timeline.Period();

    public TimelineView(androidx.media3.common.Timeline timeline) {
        this.timeline = timeline;
    }

    /** The current timeline of the player. */
    public static TimelineView of(PlayerHolder player) {
        // Takes a snapshot: media3 timelines are immutable, so a later change in the player is not
        // seen by this view.
        return new TimelineView(player.player.getCurrentTimeline());
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public Window getWindow(int windowIndex, Window out, long defaultPositionProjectionUs) {
        // Only uid, durationUs and defaultPositionUs are copied; the other fields of out keep what
        // they held.
        androidx.media3.common.Timeline.Window real = timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        out.uid = real.uid;
        out.durationUs = real.durationUs;
        out.defaultPositionUs = real.defaultPositionUs;
        return out;
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period out, boolean setIds) {
        // Only uid, windowIndex and durationUs are copied; the other fields of out are left as
        // they were.
        androidx.media3.common.Timeline.Period real = timeline.getPeriod(periodIndex, period, setIds);
        out.uid = real.uid;
        out.windowIndex = real.windowIndex;
        out.durationUs = real.durationUs;
        return out;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimelineView && timeline.equals(((TimelineView) other).timeline);
    }

    @Override
    public int hashCode() {
        return timeline.hashCode();
    }
}
