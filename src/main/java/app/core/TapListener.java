/*
 * Gesture listener that forwards single taps and long presses to the current interaction listener
 * of its ShapeTouchListener.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the taps of a touch listener into clicks and long clicks of its item.
 */
public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Neither callback reads kind.
     */
    public final int kind;
    public final ShapeTouchListener owner;

    public TapListener(int kind, ShapeTouchListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The listener is read at event time, so one set after construction is used, and with none
        // set the tap does nothing.
        ShapeInteractionListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onClick();
        }
        // Reports the tap as handled even when no listener exists.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        ShapeInteractionListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onLongClick();
        }
    }
}
