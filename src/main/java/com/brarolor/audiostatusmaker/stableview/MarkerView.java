/*
 * Focusable marker image that forwards focus, D-pad and touch input to a MarkerListener. Left and
 * right D-pad presses move it by a step that grows while the key repeats. Releasing a key resets
 * the step and notifies the listener. Touch reports raw screen X for down and move. On Android 10
 * and up, its whole area is excluded from system gestures.
 */
package com.brarolor.audiostatusmaker.stableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Collections;

import app.core.MarkerListener;

public class MarkerView extends ImageView {

    public int repeatCount;
    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        repeatCount = 0;
        listener = null;
    }

    public void setListener(MarkerListener listener){
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) listener.onFocused(this);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        repeatCount++;
        // Step grows with the number of repeated key presses
        int stepSize = (int)Math.sqrt(repeatCount/2+1);
        // Without a listener every key falls through to the superclass handling.
        if (listener != null){
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                listener.moveLeft(this, stepSize);
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                listener.moveRight(this, stepSize);
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
                // DPAD_CENTER is consumed without any action.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Resetting the count makes the next press start again at step 1.
        repeatCount = 0;
        if (listener != null){
            listener.onRelease();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Taking focus on touch makes later D-pad keys and the onFocused callback apply to
                // this marker.
                requestFocus();
                // Raw X is in screen coordinates, so it stays meaningful while the view itself
                // moves during a drag.
                listener.onTouchDown(ev.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onTouchRelease(this);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDrag(this, ev.getRawX());
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
    @Override public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The rectangle uses local coordinates covering the whole view and is rebuilt on each
            // layout, so it follows size changes; edge swipes over the marker reach it instead of
            // the system.
            setSystemGestureExclusionRects(Collections.singletonList(new Rect(0, 0, right - left, bottom - top)));
        }
    }
}
