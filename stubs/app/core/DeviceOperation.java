// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): an operation on the camera device, run on the session's operation thread.
package app.core;

/**
 * Kind 0 takes a picture and answers its JPEG bytes.
 */
public final class DeviceOperation implements Supplier2 {
    public final int kind;
    public final CameraDeviceManager deviceManager;

    public DeviceOperation(int kind, CameraDeviceManager deviceManager) {
        this.kind = kind;
        this.deviceManager = deviceManager;
    }

    @Override
    public Object invoke() {
        return deviceManager.takePicture();
    }
}
