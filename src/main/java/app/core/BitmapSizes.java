/*
 * Reports a bitmap's size as its allocation byte count, which may exceed what its current
 * dimensions need.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Byte counts of bitmaps, as the bitmap pool files them.
 */
public final class BitmapSizes {
    private BitmapSizes() {
    }

    public static int byteCount(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
