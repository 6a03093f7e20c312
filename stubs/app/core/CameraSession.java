// Stand-in for the Fotoapparat camera session (the camera library is not served and no camera
// device runs here): it keeps the settings, lists the cameras, shows its plain preview view and
// takes no picture.
package app.core;

import android.content.Context;

import io.fotoapparat.view.FocusView;

/**
 * A camera session: its operations run in order on operationExecutor. No camera device is
 * opened, so the preview view stays plain and a capture fails; errorCallback is kept for the
 * errors of a real device.
 */
public final class CameraSession {
    public final Context context;
    public final PreviewRenderer renderer;
    public final FocusView focusView;
    public final LambdaDispatcher lensSelector;
    public final PreviewScale scaleType;
    public final UnaryFunction errorCallback;
    public final AppHelper helper;
    public final OperationExecutor operationExecutor = new OperationExecutor();
    public final CameraDeviceManager deviceManager;
    public volatile CameraConfig config;
    public volatile float zoom;
    /**
     * Starts on the back lens whatever lensSelector picks, unlike Fotoapparat, which opens the
     * camera that its selector chooses.
     */
    public LensOption lens = LensOption.BACK;
    public boolean started;

    public CameraSession(Context context, PreviewRenderer renderer, FocusView focusView, LambdaDispatcher lensSelector,
            PreviewScale scaleType, CameraConfig config, UnaryFunction errorCallback, AppHelper helper) {
        this.context = context;
        this.renderer = renderer;
        this.focusView = focusView;
        this.lensSelector = lensSelector;
        this.scaleType = scaleType;
        this.config = config;
        this.errorCallback = errorCallback;
        this.helper = helper;
        this.deviceManager = new CameraDeviceManager(context);
        renderer.setScaleType(scaleType);
    }

    public static CameraSessionBuilder builder(Context context) {
        return new CameraSessionBuilder(context);
    }

    /** Starts the preview on the chosen lens: the plain preview view stays as it is. */
    public void start() {
        started = true;
    }

    /** Stops the preview. */
    public void stop() {
        started = false;
    }

    /** Moves to the other lens, restarting a running preview there. */
    public void switchLens() {
        lens = lens == LensOption.BACK ? LensOption.FRONT : LensOption.BACK;
        if (started) {
            start();
        }
    }
}
