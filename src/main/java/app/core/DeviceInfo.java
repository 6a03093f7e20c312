/*
 * Sorts the device's total memory, read from ActivityManager, into coarse labels that analytics
 * events carry.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Facts about the device that analytics events carry.
 */
public final class DeviceInfo {
    /**
     * Binary gigabyte, 1,073,741,824 bytes; every band limit below is a whole multiple of it.
     */
    private static final long GIB = 1024L * 1024L * 1024L;

    private DeviceInfo() {
    }

    /** The device's memory band: "lt2g", "2to4g", "4to8g", "ge8g", or "unknown". */
    public static String ramBand(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "unknown";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // For example, 3 GiB is not below 2 GiB but is below 4 GiB, so it gives "2to4g"; exactly 8
        // GiB falls through to "ge8g".
        long total = info.totalMem;
        // A zero or negative total cannot be placed in a band, so it is reported as unknown.
        if (total <= 0L) {
            return "unknown";
        }
        if (total < 2L * GIB) {
            return "lt2g";
        }
        if (total < 4L * GIB) {
            return "2to4g";
        }
        if (total < 8L * GIB) {
            return "4to8g";
        }
        return "ge8g";
    }
}
