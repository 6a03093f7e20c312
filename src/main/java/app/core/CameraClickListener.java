/*
 * One listener class serves every camera button: kind picks the action, and each action works on
 * the activity's public state. cameraActive links them, since rejecting a picture restarts the
 * controller and sets it to true, and the take-picture action runs only while it is true.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * The buttons of the in-app camera, told apart by kind: 0 rejects the taken picture and goes back
 * to the preview, 1 accepts it and returns its path, 2 toggles the torch, 3 switches between the
 * back and front camera, 4 takes a picture.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final int kind;

    public CameraClickListener(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.cameraController.start();
                activity.showCaptureUi();
                activity.cameraActive = true;
                return;
            case 1:
                // Without an image path the accept button does nothing, and the screen stays open.
                if (activity.currentImagePath != null) {
                    Intent result = new Intent();
                    result.putExtra("image_path", activity.currentImagePath);
                    activity.setResult(CameraActivity.RESULT_OK, result);
                    activity.finish();
                }
                return;
            case 2:
                activity.toggleTorch();
                return;
            case 3:
                activity.cameraController.switchLens();
                return;
            // Any kind other than 0 to 3 takes a picture, so kind 4 lands here.
            default:
                if (activity.cameraActive) {
                    activity.takePicture();
                }
        }
    }
}
