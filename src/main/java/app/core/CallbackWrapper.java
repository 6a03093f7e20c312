/*
 * Error function for the camera screen. test reports the throwable, then posts a main-thread step
 * that closes the CameraActivity with the camera error, and returns Unit at once.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.brarolor.audiostatusmaker.camera.CameraActivity;

/**
 * An error callback. Kind 19 serves the in-app camera: the holder's target is the CameraActivity;
 * the error is reported and the screen closes with the camera_error result.
 */
public final class CallbackWrapper extends AbstractFunction implements UnaryFunction {
    public final int kind;
    public final MultiTypeHolder holder;

    public CallbackWrapper(int kind, MultiTypeHolder holder) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object test(Object error) {
        CameraActivity activity = (CameraActivity) holder.target;
        ErrorReporter.getInstance().report((Throwable) error);
        // Posted to the main looper so the close runs on the UI thread even when the error arrives
        // on another thread; the isFinishing check there skips it if the screen has closed in the
        // meantime.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                activity.finishWithCameraError();
            }
        });
        return KotlinUnit.INSTANCE;
    }
}
