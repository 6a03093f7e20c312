/*
 * Picks an ExportSize for a device, based on whether ActivityManager reports it as low on RAM.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The export profile of status videos for a device: full HD (1080x1920 at 12 Mbit/s), or HD
 * (720x1280 at 6 Mbit/s) on a device that reports low memory.
 */
public final class ExportProfiles {
    private ExportProfiles() {
    }

    public static ExportSize forContext(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager falls through to full HD, so only a device that does report low
        // RAM gets 720x1280.
        if (manager != null && manager.isLowRamDevice()) {
            return new ExportSize(720, 1280, 6);
        }
        return new ExportSize(1080, 1920, 12);
    }
}
