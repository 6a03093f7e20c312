/*
 * Holds a decoded bitmap together with a reference that owns it, and reports its byte size,
 * quality info and orientation-corrected width and height. One constructor copies an existing
 * reference; the other wraps a raw bitmap with flags and BitmapReference.releaser. close clears
 * both fields under the object lock and then closes the reference outside the lock. isClosed
 * checks for that cleared reference, and finalize logs a warning and closes an object that was
 * never closed.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Objects;

public final class CloseableStaticBitmap extends CloseableImageBase implements CloseableImage {
      public static final int ZERO_ROTATION = 0;
      /**
       * Volatile so the width, height and size getters can read it without taking the lock; it is
       * null after close.
       */
      public volatile Bitmap bitmap;
      public BitmapReference reference;
      public final ImageQualityInfo qualityInfo;
      public final int rotationAngle;
      public final int exifOrientation;

      public CloseableStaticBitmap(BitmapReference resourceReference, ImageQualityInfo qualityInfo, int rotationAngle, int exifOrientation) {
            // The reference is copied rather than stored as given, and close later closes only
            // this copy.
            BitmapReference clone = resourceReference.copy();
            Objects.requireNonNull(clone);
            this.reference = clone;
            this.bitmap = (Bitmap) clone.get();
            this.qualityInfo = qualityInfo;
            this.rotationAngle = rotationAngle;
            this.exifOrientation = exifOrientation;
      }

      public CloseableStaticBitmap(Bitmap bitmap, BitmapFlags flags, ImageQualityInfo imageQualityInfo) {
            this.bitmap = bitmap;
            Bitmap current = this.bitmap;
            Objects.requireNonNull(flags);
            this.reference = BitmapReference.of(current, flags, BitmapReference.releaser);
            this.qualityInfo = imageQualityInfo;
            this.rotationAngle = ZERO_ROTATION;
            this.exifOrientation = 0;
      }

      @Override
      public ImageQualityInfo getQualityInfo() {
            return this.qualityInfo;
      }

      @Override
      public int getSizeInBytes() {
            return BitmapSizes.sizeOf(this.bitmap);
      }

      @Override
      public int getHeight() {
            // A rotation that is not a multiple of 180, or EXIF orientation 5 or 7 (the transposed
            // layouts), swaps the axes; e.g. a 400x300 bitmap with rotation 90 reports height 400.
            if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
                  // rotated by 90 or 270 degrees: width and height swap
                  Bitmap bitmap = this.bitmap;
                  // Returns 0 once close has cleared the bitmap.
                  if (bitmap == null) {
                        return 0;
                  }
                  return bitmap.getWidth();
            }
            Bitmap bitmap = this.bitmap;
            if (bitmap == null) {
                  return 0;
            }
            return bitmap.getHeight();
      }

      @Override
      public void close() {
            BitmapReference reference;
            // Both fields are cleared under the lock, so isClosed and a second close see the null
            // reference and only the first call closes it; the close itself runs after the lock is
            // released.
            synchronized (this) {
                  reference = this.reference;
                  this.reference = null;
                  this.bitmap = null;
            }
            if (reference != null) {
                  reference.close();
            }
      }

      @Override
      public void finalize() throws Throwable {
            // Only an object still open logs a warning naming its class and identity hash and is
            // closed here.
            if (!isClosed()) {
                  Logger.warn("DefaultCloseableStaticBitmap", "finalize: %s %x still open.", new Object[]{CloseableStaticBitmap.class.getSimpleName(), Integer.valueOf(System.identityHashCode(this))});
                  try {
                        close();
                  } finally {
                        super.finalize();
                  }
            }
      }

      @Override
      public int getWidth() {
            // Same axis swap as getHeight: a rotated bitmap reports its height as the width, e.g.
            // 400x300 at rotation 90 gives width 300.
            if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
                  // rotated by 90 or 270 degrees: width and height swap
                  Bitmap bitmap = this.bitmap;
                  if (bitmap == null) {
                        return 0;
                  }
                  return bitmap.getHeight();
            }
            Bitmap bitmap = this.bitmap;
            if (bitmap == null) {
                  return 0;
            }
            return bitmap.getWidth();
      }

      @Override
      public synchronized boolean isClosed() {
            return this.reference == null;
      }
}
