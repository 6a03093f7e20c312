/*
 * Built with the tap's parent point and then run, it replays the tap on the parent view group as a
 * fresh down and up pair. It sets the shape listener's skipNextDown flag for the span of the
 * dispatch, so the shape lets the replayed tap pass through.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hands a tap that missed a selected shape on to the items below it: the shape skips the next
 * down event, and a down and an up at the tap's parent point are sent to the parent.
 */
public final class PostTapRunnable implements Runnable {
    public final ShapeTouchListener listener;
    public final View view;
    public final ViewGroup parent;
    public final long eventTime;
    public final float x;
    public final float y;

    public PostTapRunnable(ShapeTouchListener listener, View view, ViewGroup parent, long eventTime, float x, float y) {
        this.listener = listener;
        this.view = view;
        this.parent = parent;
        this.eventTime = eventTime;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // Set before dispatch so the shape's own listener ignores the synthetic down if it reaches
        // the shape through the parent.
        listener.skipNextDown = true;
        long now = SystemClock.uptimeMillis();
        // Both events carry the current time as their down and event time and metaState 0; a down
        // followed by an up at the same point makes the parent see a tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        parent.dispatchTouchEvent(down);
        parent.dispatchTouchEvent(up);
        // Events from obtain come from a shared pool and are returned to it only once the parent
        // has handled both.
        down.recycle();
        up.recycle();
        // The shape may not have seen the down event; it must not skip a later, real one.
        listener.skipNextDown = false;
    }
}
