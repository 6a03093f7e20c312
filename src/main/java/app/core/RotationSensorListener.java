/*
 * Turns rotation-vector sensor events into a 3x3 rotation matrix adjusted for the current display
 * rotation, and shares it across threads. onSensorChanged converts each event, remaps its axes to
 * match the screen, transposes the result, publishes it under lock and then notifies listener.
 * Other threads read the latest matrix through copyRotationMatrix. stop unregisters the listener
 * and drops handler.
 */
package app.core;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class RotationSensorListener extends SensorListenerBase {
    /**
     * Stays null until the first non-zero sensor event, so copyRotationMatrix returns false before
     * then; it is only read or written while holding lock.
     */
    public float[]                   rotationMatrix;
    public final Display             display;
    public final Object              lock;
    public RotationListener          listener;
    /**
     * Scratch buffers for onSensorChanged; copyRotationMatrix reads rotationMatrix instead, so
     * these need no lock.
     */
    public final float[]             rawMatrix;
    public final float[]             remappedMatrix;
    public final SensorManager       sensorManager;
    public TypedMessageHandler handler;

    public RotationSensorListener(final Context context) {
        super();
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        this.rawMatrix = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        float[] values = event.values;
        // An all-zero vector is dropped without touching the published matrix, so the last valid
        // orientation stays in place.
        if (
                values[0] == 0.0f &&
                        values[1] == 0.0f &&
                        values[2] == 0.0f
        ) return;
        synchronized (this.lock) {
            if (this.rotationMatrix == null) this.rotationMatrix = new float[9];
        }
        final float[] R = this.rawMatrix;
        SensorManager.getRotationMatrixFromVector(R, values);

        // Axes are remapped per screen rotation so the matrix follows the display rather than the
        // device; for ROTATION_0 or any other value the raw matrix is copied unchanged.
        switch (this.display.getRotation()) {
            case Surface.ROTATION_90: {
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, this.remappedMatrix);
                break;
            }
            case Surface.ROTATION_180: {
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, this.remappedMatrix);
                break;
            }
            case Surface.ROTATION_270: {
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, this.remappedMatrix);
                break;
            }
            default: {
                System.arraycopy(R, 0, this.remappedMatrix, 0, 9);
                break;
            }
        }

        // Transpose the 3x3 matrix in place
        final float[] remappedMatrix = this.remappedMatrix;
        float m1 = remappedMatrix[1];
        remappedMatrix[1] = remappedMatrix[3];
        remappedMatrix[3] = m1;

        float m2 = remappedMatrix[2];
        remappedMatrix[2] = remappedMatrix[6];
        remappedMatrix[6] = m2;

        float m5 = remappedMatrix[5];
        remappedMatrix[5] = remappedMatrix[7];
        remappedMatrix[7] = m5;

        // The finished matrix is copied in one step under lock, so copyRotationMatrix cannot see a
        // half-updated array.
        synchronized (this.lock) {
            System.arraycopy(remappedMatrix, 0, this.rotationMatrix, 0, 9);
        }

        // The listener is called after the lock is released, so it can call copyRotationMatrix
        // without blocking.
        if (this.listener != null) this.listener.onRotationChanged();
    }

    public final void stop() {
        // Once handler has been cleared, further calls do nothing.
        if (this.handler == null) return;
        this.sensorManager.unregisterListener(this);
        this.handler.post(new RunnableTask(6));
        this.handler = null;
    }

    public final boolean copyRotationMatrix(final float[] out) {
        synchronized (this.lock) {
            if (this.rotationMatrix != null) {
                System.arraycopy(this.rotationMatrix, 0, out, 0, 9);
                return true;
            }
        }
        return false;
    }
}
