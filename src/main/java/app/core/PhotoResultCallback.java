/*
 * Takes the result of a capture and updates the camera screen on the main thread. The spinner
 * always goes, and only a Bitmap replaces the live preview with the result.
 */
package app.core;

import android.graphics.Bitmap;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * Shows a taken picture on the camera screen, with the accept and reject buttons, and stops the
 * preview. Without a picture the spinner goes and the preview stays.
 */
public final class PhotoResultCallback implements Callback {
    public final CameraActivity activity;

    public PhotoResultCallback(CameraActivity activity) {
        this.activity = activity;
    }

    /** May be called on a worker thread (a failed capture); the views change on the main thread. */
    @Override
    public void accept(Object value) {
        activity.runOnUiThread(() -> show(value));
    }

    private void show(Object value) {
        CameraActivity.hideView(activity.loadingProgressBar);
        // A null or any value that is not a Bitmap leaves the preview running.
        if (!(value instanceof Bitmap)) {
            return;
        }
        activity.resultImage.setImageBitmap((Bitmap) value);
        activity.cameraActive = false;
        // The controller may be null; cameraActive is cleared either way.
        if (activity.cameraController != null) {
            activity.cameraController.stop();
        }
        activity.showResultUi();
    }
}
