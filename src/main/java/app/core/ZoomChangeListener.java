/*
 * Each progress change, whether from the user or from code, becomes a zoom fraction handed to the
 * camera session's operation executor.
 */
package app.core;

import android.widget.SeekBar;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * Sets the camera zoom from the zoom bar: the bar's position over its maximum, 0 to 1.
 */
public final class ZoomChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final CameraActivity activity;

    public ZoomChangeListener(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CameraSession session = activity.cameraController;
        // With no session there is nothing to zoom, and a max of 0 or less would divide by zero.
        if (session == null || seekBar.getMax() <= 0) {
            return;
        }
        // The float cast avoids integer division: progress 30 of 100 gives 0.3, not 0.
        float zoom = progress / (float) seekBar.getMax();
        session.operationExecutor.submit(new Operation(new SessionOperation(session, 12, zoom), true));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
