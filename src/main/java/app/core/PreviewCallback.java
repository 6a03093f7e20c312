package app.core;

import android.graphics.Bitmap;

/**
 * Told when a preview picture of the status is ready, or why none could be made.
 */
public interface PreviewCallback {
    void onSuccess(Bitmap preview);

    void onError(Exception error);

    /** A failure before any frame existed; the same as onError. */
    default void fail(Exception error) {
        onError(error);
    }
}
