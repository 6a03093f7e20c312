/*
 * Holds a camera's configuration and a deferred that completes with the selected controller. The
 * static helper reads the parameters out of the configuration, so they must be assigned before it
 * is called, or it throws.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

/**
 * The camera device as the camera screen configures it: {@code d} holds its configuration (the
 * frame processor that preview frames go to, and the parameters that the camera is to run with).
 */
public final class CameraDevice {

    /** The configuration of a device. */
    public static final class Configuration {

        /** The processor of preview frames, or null when frames are not processed. */
        public vw2 e;

        /** The parameters that the camera is to run with. */
        public CameraSettings parameters;
    }

    /**
     * Final, so there is one configuration per device, and its fields are changed in place rather
     * than replaced.
     */
    public final Configuration d = new Configuration();

    /** The camera once one is selected; a step that needs the camera waits for it. */
    public final CompletableDeferred<CameraController> c = CompletableDeferredKt.CompletableDeferred((Job) null);

    /**
     * The parameters that camera is to be given under device's configuration. It answers at once;
     * the continuation is the caller's, for a step that would wait.
     */
    public static Object a(CameraDevice device, CameraController camera, Continuation<?> continuation) {
        CameraSettings parameters = device.d.parameters;
        if (parameters == null) {
            // The message names the id from the camera's getCameraInfo, for example "No parameters
            // configured for camera 1".
            throw new IllegalStateException("No parameters configured for camera " + camera.getCameraInfo().id);
        }
        // Returned as Object to fit the continuation-taking signature; the parameters come back
        // directly, without waiting.
        return parameters;
    }
}
