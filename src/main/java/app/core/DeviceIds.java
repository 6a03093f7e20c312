/*
 * Provides one shared reader of a context's device id. It checks the SDK level at run time and
 * calls the API 34 method only when that level is met.
 */
package app.core;

import android.content.Context;

import androidx.annotation.RequiresApi;

/**
 * Reads the device id of a context, available from API 34; {@link #API} is the shared reader.
 */
public final class DeviceIds {
    public static final DeviceIds API = new DeviceIds();

    private DeviceIds() {
    }

    /** The context's device id; 0, the default device, before API 34. */
    public int deviceIdOf(Context context) {
        return android.os.Build.VERSION.SDK_INT >= 34 ? Api34.deviceIdOf(context) : 0;
    }

    /**
     * The newer call sits in its own nested class, so it is referenced only from code behind the
     * SDK check.
     */
    @RequiresApi(34)
    private static final class Api34 {
        static int deviceIdOf(Context context) {
            return context.getDeviceId();
        }
    }
}
