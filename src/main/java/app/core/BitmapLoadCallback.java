/*
 * Receives the outcome of a bitmap load: the bitmap, or the exception that stopped it.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Told when a bitmap finished loading or failed.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception exception);
}
