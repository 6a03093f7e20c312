/*
 * Lets a fast scroller read a RecyclerView's vertical scroll range, offset and extent, and scroll
 * it to a fraction of the scrollable distance. Every value is read from the view on each call.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads a RecyclerView's scroll range, offset and extent for a fast scroller.
 */
public final class RecyclerViewHelper {
    public final RecyclerView view;

    public RecyclerViewHelper(RecyclerView view) {
        this.view = view;
    }

    public int scrollRange() {
        return view.computeVerticalScrollRange();
    }

    public int scrollOffset() {
        return view.computeVerticalScrollOffset();
    }

    public int scrollExtent() {
        return view.computeVerticalScrollExtent();
    }

    /** Scrolls so that the given fraction (0..1) of the range is at the top. */
    public void scrollToFraction(float fraction) {
        // The scrollable distance is range minus extent, so range 5000, extent 1000 and fraction
        // 0.5 give a target of 2000.
        int target = Math.round(fraction * (scrollRange() - scrollExtent()));
        // scrollBy takes a delta, so the current offset is subtracted. At offset 2000 the call
        // scrolls by zero.
        view.scrollBy(0, target - scrollOffset());
    }
}
