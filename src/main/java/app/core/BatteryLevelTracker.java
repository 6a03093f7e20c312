/*
 * Reads the sticky battery-changed broadcast on every call to decide whether the charge is above
 * 15 %.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tracks whether the battery is not low (above 15 %).
 */
public final class BatteryLevelTracker {
    public final Context context;
    public final TaskRunner executor;

    public BatteryLevelTracker(Context context, TaskRunner executor) {
        this.context = context;
        this.executor = executor;
    }

    public boolean readState() {
        // With a null receiver this only returns the current sticky intent and registers nothing.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            // With no broadcast, the battery is treated as not low.
            return true;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras also count as not low. For example, level 15 of scale 100 gives 0.15,
        // which is not above 0.15, so the result is false.
        return level < 0 || scale <= 0 || level / (float) scale > 0.15f;
    }
}
