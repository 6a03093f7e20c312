/*
 * Tracks scrolling as a volatile first-visible index that scrollToIndex overwrites, next to a
 * Layout whose info starts as ScrollInfo(0).
 */
package app.core;

import kotlin.Unit;

/**
 * The scroll state of a lazy grid: the index of the first visible item, and the layout of the
 * last pass, whose info (a {@link ScrollInfo}) the grid hands in after laying out.
 */
public final class GridState {
    public volatile int firstVisibleIndex;
    public final Layout layout = new Layout();

    /** The layout of the last pass; before any, no item is visible. */
    public static final class Layout {
        public volatile Object info = new ScrollInfo(0);
    }

    /**
     * Makes index the first visible item. continuation is the caller's, typed Object so that
     * Kotlin bodies pass their own; the jump never suspends.
     */
    public static Object scrollToIndex(GridState state, int index, Object continuation) {
        state.firstVisibleIndex = index;
        // Returning Unit instead of a suspension marker tells a Kotlin caller that the call has
        // already completed.
        return Unit.INSTANCE;
    }
}
