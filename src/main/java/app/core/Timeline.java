/*
 * Subclasses supply the window and period lookups; the navigation here is built only from
 * getWindowCount, so the shuffle flag never changes the order. Next and previous move one index at
 * a time and answer -1 past an end. getPeriodByUid chains the uid lookup into getPeriod.
 */
package app.core;

/**
 * A sequence of windows, each made of periods, that the player plays through (media3's Timeline).
 * Subclasses give the window and period lookups; the navigation walks the windows in order.
 */
public abstract class Timeline {
    /** A timeline with no windows and no periods. */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    /** The number of windows. */
    public final int getSize() {
        return getWindowCount();
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** The window after windowIndex, wrapping for repeat mode 2 and repeating it for mode 1; -1 at the end. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 1 stays on the same window, wherever it is.
        if (repeatMode == 1) {
            return windowIndex;
        }
        // Example with three windows: from index 2, mode 2 gives 0 and mode 0 gives -1; from index
        // 1, both modes give 2. On an empty timeline the last index is -1.
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    public int getPreviousWindowIndex(int windowIndex) {
        // There is no wrap backwards: index 0 gives -1 and index 2 gives 1.
        return windowIndex == getFirstWindowIndex(false) ? -1 : windowIndex - 1;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** Fills period with the period whose uid is given. */
    public Period getPeriodByUid(Object uid, Period period) {
        // setIds is always true here, so the filled period carries its uid. An unknown uid passes
        // index -1 to getPeriod.
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }
}
