/*
 * Receives the result of a bitmap save: the finished picture, or the exception that stopped it.
 */
package o;

import android.graphics.Bitmap;

/**
 * Told of the picture the photo editor made, or why it could not make it.
 */
public interface BitmapSaveCallback {
    void onBitmapReady(Bitmap bitmap);

    void onFailure(Exception exception);
}
