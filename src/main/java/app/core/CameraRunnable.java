/*
 * Restarts the preview when run, but only while the activity is alive and the camera is marked
 * active.
 */
package app.core;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * Starts the in-app camera preview once the camera permission is granted (kind 0 when it was
 * already granted, 1 when it was just granted).
 */
public final class CameraRunnable implements Runnable {
    public final CameraActivity activity;
    public final int kind;

    public CameraRunnable(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity is left alone, so a late permission result does not
        // start a camera behind a closing screen.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Needs both a controller and cameraActive set to true; otherwise nothing starts.
        if (activity.cameraController != null && activity.cameraActive) {
            activity.cameraController.start();
        }
    }
}
