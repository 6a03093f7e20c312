// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): it lists the cameras the system reports but opens none, so it takes no picture.
package app.core;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras of the device, as the lens direction of each one the system reports.
 */
public final class CameraDeviceManager {
    /** The LensOption of each camera found. */
    public final List<LensOption> cameras = new ArrayList<>();

    public CameraDeviceManager(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    cameras.add(facing == CameraCharacteristics.LENS_FACING_FRONT ? LensOption.FRONT : LensOption.BACK);
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException("Camera list unavailable", e);
        }
    }

    /** Takes a picture with the open camera; no camera is opened here, so this always fails. */
    public byte[] takePicture() {
        throw new IllegalStateException("No camera device is available to take a picture");
    }
}
