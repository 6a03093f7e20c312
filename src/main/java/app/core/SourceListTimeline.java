/*
 * Joins the timelines of a playlist's entries into one media3 Timeline. The constructor
 * concatenates them for the superclass and also keeps each entry's own timeline as a
 * MediaTimeline. Concatenated maps a global window or period index to the part that holds it by
 * subtracting each earlier part's count in turn. It then shifts the indexes it reports by the
 * counts of the parts before. An entry whose timeline is not a Timeline counts as empty and adds
 * no windows or periods.
 */
package app.core;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of a whole playlist: the timelines of its entries one after another.
 */
public final class SourceListTimeline extends MediaTimeline {
    public final int windowCount;
    public final RandomShuffle shuffleOrder;
    /** The timeline of each entry, in playlist order. */
    public final MediaTimeline[] children;

    public SourceListTimeline(List entries, RandomShuffle shuffleOrder) {
        super(concatenate(entries));
        // Counted once here, so later changes to the entries list are not reflected.
        this.windowCount = timeline.getWindowCount();
        this.shuffleOrder = shuffleOrder;
        this.children = new MediaTimeline[entries.size()];
        for (int i = 0; i < children.length; i++) {
            // Every entry must be a MediaSourceInfo, or this cast throws ClassCastException.
            Object part = ((MediaSourceInfo) entries.get(i)).timeline;
            // A MediaTimeline is reused as is, a plain Timeline is wrapped, and anything else
            // becomes a wrapper of the empty timeline.
            children[i] = part instanceof MediaTimeline ? (MediaTimeline) part
                    : new MediaTimeline(part instanceof Timeline ? (Timeline) part : Timeline.EMPTY);
        }
    }

    /**
     * Builds the part list in playlist order; Concatenated keeps that list and does not copy it.
     */
    private static Timeline concatenate(List entries) {
        List<Timeline> parts = new ArrayList<>();
        for (Object entry : entries) {
            Object part = ((MediaSourceInfo) entry).timeline;
            parts.add(part instanceof Timeline ? (Timeline) part : Timeline.EMPTY);
        }
        return new Concatenated(parts);
    }

    /** Windows and periods of each part in turn. */
    private static final class Concatenated extends Timeline {
        private final List<Timeline> parts;

        Concatenated(List<Timeline> parts) {
            this.parts = parts;
        }

        @Override
        public int getWindowCount() {
            // Counts are summed afresh on each call, taking time linear in the number of parts.
            int count = 0;
            for (Timeline part : parts) {
                count += part.getWindowCount();
            }
            return count;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            // For example, take parts with 2 and 3 windows and 2 and 4 periods. windowIndex 3
            // skips the first part and becomes window 1 of the second, whose period indexes are
            // then raised by 2.
            int periodOffset = 0;
            for (Timeline part : parts) {
                if (windowIndex < part.getWindowCount()) {
                    part.getWindow(windowIndex, window, defaultPositionProjectionUs);
                    window.firstPeriodIndex += periodOffset;
                    window.lastPeriodIndex += periodOffset;
                    return window;
                }
                windowIndex -= part.getWindowCount();
                periodOffset += part.getPeriodCount();
            }
            // Reached when windowIndex is not below the total window count.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            int count = 0;
            for (Timeline part : parts) {
                count += part.getPeriodCount();
            }
            return count;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            // With the same parts, periodIndex 3 becomes period 1 of the second part, and its
            // windowIndex is then raised by 2.
            int windowOffset = 0;
            for (Timeline part : parts) {
                if (periodIndex < part.getPeriodCount()) {
                    part.getPeriod(periodIndex, period, setIds);
                    period.windowIndex += windowOffset;
                    return period;
                }
                periodIndex -= part.getPeriodCount();
                windowOffset += part.getWindowCount();
            }
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            int offset = 0;
            // The first part that knows the uid wins, so a uid found in two parts maps into the
            // earlier one.
            for (Timeline part : parts) {
                int index = part.getIndexOfPeriod(uid);
                if (index != C_INDEX_UNSET) {
                    return offset + index;
                }
                offset += part.getPeriodCount();
            }
            return C_INDEX_UNSET;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            for (Timeline part : parts) {
                if (periodIndex < part.getPeriodCount()) {
                    // The part's own uid is returned unchanged; it does not encode the part's
                    // position.
                    return part.getUidOfPeriod(periodIndex);
                }
                periodIndex -= part.getPeriodCount();
            }
            throw new IndexOutOfBoundsException();
        }

        /**
         * -1, the value media3 timelines return from getIndexOfPeriod for a uid they do not hold.
         */
        private static final int C_INDEX_UNSET = -1;
    }
}
