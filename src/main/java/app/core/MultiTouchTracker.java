/*
 * Tracks a two-finger pinch from successive touch events. updateState copies each incoming event
 * and finds the two tracked pointer ids in both the previous and the current event. From them it
 * derives signed span vectors, the midpoint focus and summed pressures. If either pointer is
 * missing, it ends an ongoing pinch through the callback's onEnd. reset recycles both held events
 * and clears the ids. The lazy fields currentSpan, previousSpan and scaleFactor are set back to -1
 * on every update.
 */
package app.core;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Follows two pointers of a pinch: the vector between them, their focus (midpoint), the spans of
 * the previous and the current event, and their pressures. Values marked -1 are computed lazily
 * by the caller.
 */
public final class MultiTouchTracker {
    public final GestureTouchCallback callback;
    public final PointF currentVector = new PointF();
    public boolean disabled;
    public boolean inProgress;
    public boolean primaryActive;
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float focusX;
    public float focusY;
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpanX;
    public float previousSpanY;
    public float currentSpan = -1.0F;
    public float previousSpan = -1.0F;
    public float scaleFactor = -1.0F;
    public float currentPressure;
    public float previousPressure;

    public MultiTouchTracker(GestureTouchCallback callback) {
        this.callback = callback;
    }

    /** The index of the first pointer that is neither {@code otherId} nor at {@code excludeIndex}, or -1. */
    public static int findOtherPointerIndex(MotionEvent event, int otherId, int excludeIndex) {
        // findPointerIndex gives -1 for an absent otherId, and then only excludeIndex is skipped.
        // With three pointers, otherId at index 1 and excludeIndex 0, the result is 2.
        int count = event.getPointerCount();
        int otherIndex = event.findPointerIndex(otherId);
        for (int i = 0; i < count; i++) {
            if (i != excludeIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /** Drops both events and the pointers, and ends any pinch. */
    public void reset() {
        // Each held event is recycled and nulled, so a second reset or a later update cannot
        // recycle the same event twice.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        inProgress = false;
        primaryPointerId = -1;
        secondaryPointerId = -1;
    }

    /**
     * Reads the two tracked pointers from the previous event and from {@code event}. A pointer
     * missing from either event ends the pinch.
     */
    public void updateState(View view, MotionEvent event) {
        // The caller's event may be reused by the framework after dispatch, so a private copy is
        // kept and the old copy is recycled first.
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(event);
        // The derived values are marked stale with -1 so the caller recomputes them from the new
        // spans.
        currentSpan = -1.0F;
        previousSpan = -1.0F;
        scaleFactor = -1.0F;
        MotionEvent prev = previousEvent;
        // Without a previous event there is nothing to compare, so only the copy is stored and
        // spans, focus and pressures keep their old values.
        if (prev == null) {
            return;
        }
        int prevIndex0 = prev.findPointerIndex(primaryPointerId);
        int prevIndex1 = prev.findPointerIndex(secondaryPointerId);
        int currIndex0 = event.findPointerIndex(primaryPointerId);
        int currIndex1 = event.findPointerIndex(secondaryPointerId);
        // A lifted pointer, or an id still at -1 after reset, gives a negative index. The pinch
        // then ends, and onEnd fires only if a pinch was in progress.
        if (prevIndex0 < 0 || prevIndex1 < 0 || currIndex0 < 0 || currIndex1 < 0) {
            if (inProgress) {
                callback.onEnd();
            }
            inProgress = false;
            return;
        }
        float px0 = prev.getX(prevIndex0);
        float py0 = prev.getY(prevIndex0);
        float cx0 = event.getX(currIndex0);
        float cy0 = event.getY(currIndex0);
        // Spans are signed offsets from the primary to the secondary pointer, not distances.
        // Primary at (100,200) and secondary at (300,260) give a span of (200,60).
        previousSpanX = prev.getX(prevIndex1) - px0;
        previousSpanY = prev.getY(prevIndex1) - py0;
        currentSpanX = event.getX(currIndex1) - cx0;
        currentSpanY = event.getY(currIndex1) - cy0;
        currentVector.set(currentSpanX, currentSpanY);
        // The focus is the midpoint, so the example above gives (100+100, 200+30) = (200,230).
        focusX = cx0 + currentSpanX * 0.5F;
        focusY = cy0 + currentSpanY * 0.5F;
        // Pressures are summed over both pointers, not averaged.
        currentPressure = event.getPressure(currIndex0) + event.getPressure(currIndex1);
        previousPressure = prev.getPressure(prevIndex0) + prev.getPressure(prevIndex1);
    }
}
