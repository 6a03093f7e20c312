/*
 * Reads the device's charging state on demand from the last battery broadcast, without keeping a
 * receiver registered.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tracks whether the device is charging.
 */
public final class ChargingTracker {
    public final Context context;
    public final TaskRunner executor;

    public ChargingTracker(Context context, TaskRunner executor) {
        this.context = context;
        this.executor = executor;
    }

    public boolean readState() {
        // Registering a null receiver registers nothing and returns the sticky battery intent, or
        // null when none has been sent.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return false;
        }
        int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // EXTRA_PLUGGED is 0 on battery and nonzero for any power source, so every kind of charger
        // counts.
        return plugged != 0;
    }
}
