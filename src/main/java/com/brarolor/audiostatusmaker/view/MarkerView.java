/*
 * Focusable marker image that turns touches, D-pad keys and focus gains into calls on its
 * listener, passing itself so the listener can tell markers apart. Arrow keys that are held down
 * step further the longer they repeat.
 */
package com.brarolor.audiostatusmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Collections;

import app.core.PermissionCallbacks2;

public class MarkerView extends ImageView {

  public PermissionCallbacks2 listener;
  /**
   * Key-down events since the last key-up; it grows while a key auto-repeats and sets the step
   * size.
   */
  public int keyPressCount;

  public MarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFocusable(true);

    keyPressCount = 0;
    listener = null;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    if (gainFocus && listener != null) {
      listener.onMarkerFocus(this);
    }
    
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  public void setListener(PermissionCallbacks2 listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // The step grows with the square root of the press count, using integer division: press 1
    // gives sqrt(1) = 1, press 6 gives sqrt(1 + 3) = 2, press 16 gives sqrt(1 + 8) = 3.
    int count = (int)Math.sqrt(1 + ++keyPressCount / 2);

    if (listener != null) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        listener.onMarkerLeft(this, count);
        return true;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        listener.onMarkerRight(this, count);
        return true;
      }
      // The center key is consumed without a callback, but only when a listener is set.
      if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    keyPressCount = 0;

    if (listener != null) {
      listener.onMarkerKeyUp();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Exclude the whole view from system edge gestures so drags on the marker reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      int w = right - left;
      int h = bottom - top;
      setSystemGestureExclusionRects(Collections.singletonList(new Rect(0, 0, w, h)));
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Taking focus here also fires onMarkerFocus through onFocusChanged. Raw x is in screen
        // coordinates, so it does not shift as the marker itself moves.
        requestFocus();
        listener.onMarkerTouchStart(event.getRawX());
        break;
      case MotionEvent.ACTION_MOVE:
        listener.onMarkerMove(this, event.getRawX());
        break;
      case MotionEvent.ACTION_UP:
        listener.onMarkerTouchEnd(this);
        break;
    }

    // Every touch event is consumed, including actions other than down, move and up, which produce
    // no callback.
    return true;
  }
}
