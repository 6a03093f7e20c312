/*
 * Reads one usage preference and compares it with the wall-clock time at which this process
 * started.
 */
package app.core;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * Tells whether this launch is the first one after an app update: the setup screen arms the
 * what's-new note (usage preference whats_new_armed_at) on the launch that finds an older version.
 */
public final class UpdateTracker {

    private UpdateTracker() {
    }

    /** Whether the what's-new note was armed since this process started. */
    public static boolean isFirstLaunchAfterUpdate(Context context) {
        long armedAt = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE)
                .getLong("whats_new_armed_at", -1L);
        // A missing preference reads as -1, so a note that was never armed gives false.
        if (armedAt < 0) {
            return false;
        }
        // The start time is now minus the time since start. At now = 1,000,000 ms with 5,000 ms
        // since start, that gives 995,000, so an arm time of 996,000 returns true.
        long processStartWallMs = System.currentTimeMillis()
                - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        return armedAt >= processStartWallMs;
    }
}
