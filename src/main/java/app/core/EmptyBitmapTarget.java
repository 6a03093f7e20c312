/*
 * A BitmapSink that accepts delivered bitmaps and does nothing with them.
 */
package app.core;

import android.graphics.Bitmap;

public final class EmptyBitmapTarget extends BitmapSink {
   public EmptyBitmapTarget(int value) {
      super(value);
   }

   @Override
   public final void onResourceReady(Bitmap bitmap) {
   }
}
