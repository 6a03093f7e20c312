/*
 * Completion callback for a PixelCopy request into a prepared bitmap. PixelCopy calls
 * onPixelCopyFinished with its result code, and the listener either hands the filled bitmap, the
 * request and the callback to PhotoEditor.composePreview, or reports the failure through the
 * callback.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * Gets the copy of the GL background: on success the editor composes the items over it into the
 * preview; on failure the bitmap is freed and the callback gets the error.
 */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final PhotoEditor editor;
    public final Bitmap bitmap;
    public final PreviewCallback callback;
    public final CaptureRequest request;

    public PixelCopyListener(PhotoEditor editor, Bitmap bitmap, PreviewCallback callback, CaptureRequest request) {
        this.editor = editor;
        this.bitmap = bitmap;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // Only PixelCopy.SUCCESS leads to composing. Any other code recycles the bitmap here, so
        // it must not be touched afterwards, and the code is put into the exception message so the
        // callback can tell which failure occurred.
        if (copyResult == PixelCopy.SUCCESS) {
            editor.composePreview(bitmap, request, callback);
        } else {
            bitmap.recycle();
            callback.onError(new IllegalStateException("PixelCopy failed: " + copyResult));
        }
    }
}
