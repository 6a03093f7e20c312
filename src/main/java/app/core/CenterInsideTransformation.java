/*
 * Glide bitmap transformation that returns images already fitting the target size unchanged and
 * hands larger ones to TransformationUtils.centerInside. Every instance counts as equal and adds
 * the same fixed id bytes to the disk cache key.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Digestible.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        // Instances hold no state, so any two are equal, and hashCode returns a constant to match.
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = TransformationUtils.DEFAULT_PAINT;
        // Example: with a 200x200 target, a 100x50 bitmap is returned as is, while a 300x50 one
        // goes to centerInside because its width exceeds 200.
        if (bitmap.getWidth() <= outWidth && bitmap.getHeight() <= outHeight) {
            return bitmap;
        }
        return TransformationUtils.centerInside(bitmapPool, bitmap, outWidth, outHeight);
    }
}
