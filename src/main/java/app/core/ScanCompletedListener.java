/*
 * Completes a gallery save once the media scanner finishes. It carries the editor controller, the
 * save listener and the saved file's path. On completion it closes the progress dialog and reports
 * the result, where a non-null Uri from the scanner means success and null means failure.
 */
package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * Ends a gallery save before Android 10: once the media scanner has indexed the file, the
 * progress closes and the listener hears the gallery item, or an error when the scan found none.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final StatusEditorController controller;
    public final SaveListener listener;
    public final String filePath;
    public final StatusType destinationType;

    public ScanCompletedListener(StatusEditorController controller, SaveListener listener, String filePath, StatusType destinationType) {
        this.controller = controller;
        this.listener = listener;
        this.filePath = filePath;
        this.destinationType = destinationType;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Posting to the main looper runs the dialog dismissal and the listener call on the main
        // thread, whatever thread delivers the scan result.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The controller's host must be an EditStatusActivity, or the cast throws inside the
            // posted task. The dialog always closes before either listener call.
            ProgressDialogs.dismiss((EditStatusActivity) controller.host);
            if (uri != null) {
                listener.onSaved(uri);
            } else {
                // The message names the filePath given at construction, not the path argument from
                // the scanner.
                listener.onError(new IllegalStateException("The media scanner did not index " + filePath));
            }
        });
    }
}
