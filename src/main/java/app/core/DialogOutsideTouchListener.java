/*
 * Decides per touch whether it falls inside the dialog's content and, if not, hands a copy to the
 * dialog as a touch outside it. The content rectangle is rebuilt on every touch from the stored
 * offsets plus the content view's current position and size. Touches inside return false, so the
 * view handles them normally.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside of the content view to the dialog as
 * outside touches.
 */
public final class DialogOutsideTouchListener implements View.OnTouchListener {
  public final int top;
  public final int left;
  public final int touchSlop;
  public final Dialog dialog;

  public DialogOutsideTouchListener(Dialog dialog, Rect content) {
    this.dialog = dialog;
    left = content.left;
    top = content.top;
    touchSlop =
        ViewConfiguration.get(dialog.getContext())
            .getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    View decorView = v.findViewById(android.R.id.content);
    int x = left + decorView.getLeft();
    int y = top + decorView.getTop();
    RectF contentRect = new RectF(x, y, x + decorView.getWidth(), y + decorView.getHeight());
    if (contentRect.contains(event.getX(), event.getY())) {
      return false;
    }
    // A copy is changed and sent, so the caller's event is never modified.
    MotionEvent copy = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      copy.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Before Android P, the copy becomes a down event placed beyond the window touch slop, which
    // replaces any outside action set above.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      copy.setAction(MotionEvent.ACTION_DOWN);
      copy.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    v.performClick();
    return dialog.onTouchEvent(copy);
  }
}
