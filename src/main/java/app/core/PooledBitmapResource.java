/*
 * Immutable pairing of a bitmap with an untyped pool reference; get returns the bitmap, and
 * nothing here hands it back to the pool.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * A bitmap together with the pool it goes back to when it is no longer used.
 */
public final class PooledBitmapResource {
    public final Bitmap bitmap;
    public final Object pool;

    public PooledBitmapResource(Bitmap bitmap, Object pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Null when there is no bitmap. */
    public static PooledBitmapResource obtain(Bitmap bitmap, Object pool) {
        // A null bitmap gives a null holder, so obtain never wraps null.
        return bitmap == null ? null : new PooledBitmapResource(bitmap, pool);
    }

    public Bitmap get() {
        return bitmap;
    }
}
