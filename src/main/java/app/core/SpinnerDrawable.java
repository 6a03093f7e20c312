/*
 * Wraps a drawable and spins it about the centre of its bounds, advancing the angle every 20 ms
 * for as long as it keeps being drawn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class SpinnerDrawable extends WrappedDrawable implements Runnable {
   public boolean scheduled;
   public int spinDuration;
   public boolean clockwise;
   public float rotation;

   public SpinnerDrawable(Drawable base) {
      super(base);
   }

   @Override
   public final void draw(Canvas canvas) {
      int saveCount = canvas.save();
      Rect bounds = this.getBounds();
      int right = bounds.right;
      int left = bounds.left;
      int bottom = bounds.bottom;
      int top = bounds.top;
      float angle = this.rotation;
      if (!this.clockwise) {
         angle = 360.0F - angle;
      }

      // Counter-clockwise spins draw at 360 minus the angle; the pivot uses integer halves, so
      // bounds from 0 to 101 pivot at 50.
      canvas.rotate(angle, (right - left) / 2 + left, (bottom - top) / 2 + top);
      super.draw(canvas);
      canvas.restoreToCount(saveCount);
      // The flag keeps at most one callback queued, and scheduling happens only from draw, so the
      // spin stops when drawing does.
      if (!this.scheduled) {
         this.scheduled = true;
         this.scheduleSelf(this, SystemClock.uptimeMillis() + 20L);
      }
   }

   @Override
   public final void run() {
      this.scheduled = false;
      // The step is 20 ms as a share of spinDuration, converted to whole degrees: a 1000 ms
      // duration gives 7.2, truncated to 7.
      this.rotation += (float)((int)((float)20 / (float)this.spinDuration * 360.0F));
      this.invalidateSelf();
   }
}
