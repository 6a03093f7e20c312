/*
 * Keeps a scrollbar handle and a container's scroll position in step. Fields hold the touch slop,
 * the drag state and the down and last touch positions. scrollTo clamps a handle offset into the
 * track and scrolls the container to the matching share of its first child's overflow. isInside
 * tests a hit against a view's bounds shifted by the container's scroll.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag a scrollbar handle to scroll a container. The handle moves along the
 * scrollbar's track; its offset maps to the same share of the container's scroll range.
 */
public final class DragScrollHelper {
    public final View container;
    public final View scrollBar;
    public final View handle;
    public final int handleHeight;
    public final int touchSlop;
    public boolean enabled = true;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int startOffset;
    public int handleOffset;

    public DragScrollHelper(View container, View scrollBar, View handle, int handleHeight) {
        this.container = container;
        this.scrollBar = scrollBar;
        this.handle = handle;
        this.handleHeight = handleHeight;
        // The platform's scaled touch slop, the distance a touch must travel before it counts as a
        // drag.
        this.touchSlop = ViewConfiguration.get(container.getContext()).getScaledTouchSlop();
    }

    /**
     * The scrollbar's track in the container's coordinates.
     */
    public Rect getBounds() {
        return new Rect(scrollBar.getLeft(), scrollBar.getTop(), scrollBar.getRight(), scrollBar.getBottom());
    }

    /**
     * True when the point lies on the view, taking the container's scroll into account.
     */
    public boolean isInside(View view, float x, float y) {
        int scrollX = container.getScrollX();
        int scrollY = container.getScrollY();
        // Subtracting the scroll maps layout bounds into visible coordinates, so a view with top
        // 300 in a container scrolled to 200 starts at y 100; the right and bottom edges are
        // exclusive.
        return x >= view.getLeft() - scrollX && x < view.getRight() - scrollX
                && y >= view.getTop() - scrollY && y < view.getBottom() - scrollY;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        // Gives the handle its pressed drawable state for as long as a drag lasts.
        handle.setPressed(dragging);
    }

    /**
     * Moves the handle to the offset, held within the track, and scrolls the container to match.
     */
    public void scrollTo(int offset) {
        // The track is the bar height minus the handle, never below zero, so a 500 px bar with an
        // 80 px handle gives 420.
        int track = Math.max(0, scrollBar.getHeight() - handleHeight);
        // Clamped into 0 to track, so a drag past either end stops at that edge.
        handleOffset = Math.max(0, Math.min(offset, track));
        handle.setTranslationY(handleOffset);
        View content = container instanceof android.view.ViewGroup && ((android.view.ViewGroup) container).getChildCount() > 0
                ? ((android.view.ViewGroup) container).getChildAt(0) : null;
        // The scroll range is how far the first child overflows the container, and it is 0 with no
        // child or a shorter child.
        int range = content != null ? Math.max(0, content.getHeight() - container.getHeight()) : 0;
        // A zero track would divide by zero, so the container is left unscrolled in that case.
        if (track > 0) {
            // Long arithmetic before the division avoids int overflow; with range 1000, offset 210
            // and track 420, the container scrolls to 500.
            container.scrollTo(container.getScrollX(), (int) ((long) range * handleOffset / track));
        }
    }
}
