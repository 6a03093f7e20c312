/*
 * Turns a fling into a direction code and a duration, and calls the handler's dispatch with the
 * configured threshold only when that code matches the handler's current direction. Every callback
 * returns false, so no gesture is consumed.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    public final SwipeHandler swipeHandler;
    public final SwipeConfig swipeConfig;

    public SwipeGestureListener(SwipeHandler swipeHandler, SwipeConfig swipeConfig) {
        this.swipeHandler = swipeHandler;
        this.swipeConfig = swipeConfig;
    }

    @Override
    public synchronized boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // -1 means no direction could be determined
        int direction = -1;
        int duration = 0;
        SwipeHandler handler = this.swipeHandler;
        if (handler != null) {
            float absVelocityX = Math.abs(velocityX);
            float absVelocityY = Math.abs(velocityY);
            // The faster axis decides: horizontal gives 1 for rightward and 2 for leftward, else
            // vertical gives 8 for downward and 4 for upward; equal speeds take the vertical
            // branch, where zero velocity leaves -1.
            if (absVelocityX > absVelocityY) {
                if (velocityX > 0.0f) {
                    direction = 1;
                    // Duration in ms is distance over velocity: 300 px at 1500 px/s gives 200.
                    duration = (int) ((e2.getX() - e1.getX()) / velocityX * ((float) 1000));
                } else if (velocityX < 0.0f) {
                    direction = 2;
                    duration = (int) ((e2.getX() - e1.getX()) / velocityX * ((float) 1000));
                }
            } else if (velocityY > 0.0f) {
                direction = 8;
                duration = (int) ((e2.getY() - e1.getY()) / velocityY * ((float) 1000));
            } else if (velocityY < 0.0f) {
                direction = 4;
                duration = (int) ((e2.getY() - e1.getY()) / velocityY * ((float) 1000));
            }
            // A mismatched direction dispatches nothing.
            if (direction == handler.currentDirection()) {
                handler.dispatch(this.swipeConfig.threshold, duration);
            }
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public synchronized boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
