/*
 * Wraps a media3 Timeline and forwards every Timeline method to it unchanged, so it can stand
 * wherever a Timeline is expected. Its extra lookups read the wrapped timeline and copy the values
 * they need into the app's own TimelineWindow and TimelinePeriod objects. The window lookup goes
 * through one shared scratch Window and copies its values out before returning, and the next
 * lookup reuses that Window.
 */
package app.core;

import androidx.media3.common.Timeline;

/**
 * The player's timeline (media3's Timeline of the items it plays), with lookups that fill a
 * {@link TimelineWindow}.
 */
public class MediaTimeline extends Timeline {
    public final Timeline timeline;
    /**
     * Reused by the lookups instead of allocating a Window per call; what it holds is only valid
     * until the next lookup.
     */
    private final Timeline.Window scratch = new Timeline.Window();

    public MediaTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    /** Fills window with what is known of the item at windowIndex and returns it. */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // Fills the shared scratch window, then copies each field out, so the caller's window does
        // not depend on scratch afterwards.
        Timeline.Window real = timeline.getWindow(windowIndex, scratch, defaultPositionProjectionUs);
        window.durationUs = real.durationUs;
        window.defaultPositionUs = real.defaultPositionUs;
        window.seekable = real.isSeekable;
        window.isDynamic = real.isDynamic;
        window.isPlaceholder = real.isPlaceholder;
        return window;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // Unlike the lookup above, this fills the caller's own Window, so scratch is left
        // untouched.
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }

    /** The period (its uid) and the position in it, in microseconds, of positionUs in the window. */
    public android.util.Pair<Object, Long> getPeriodPosition(TimelineWindow window, TimelinePeriod period,
            int windowIndex, long positionUs) {
        // Lets the wrapped timeline do the conversion with scratch and a fresh Period; the pair
        // holds the period uid and the position within that period in microseconds.
        return timeline.getPeriodPositionUs(scratch, new Period(), windowIndex, positionUs);
    }

    /** Fills period with the uid, duration and window offset of the period with that uid. */
    public TimelinePeriod getPeriod(Object uid, TimelinePeriod period) {
        // Allocates a new Period on each call, so this lookup never touches the shared scratch
        // window.
        Period real = timeline.getPeriodByUid(uid, new Period());
        period.uid = uid;
        period.durationUs = real.durationUs;
        // The period's position inside its window becomes offsetUs.
        period.offsetUs = real.positionInWindowUs;
        return period;
    }
}
