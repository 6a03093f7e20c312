/*
 * Static helpers that write debug and error lines to the Android log, always under one tag.
 */
package app.core;

import android.util.Log;

/**
 * The log of the ad code.
 */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
