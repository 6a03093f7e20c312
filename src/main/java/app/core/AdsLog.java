/*
 * info logs at info level; trace logs the stack of a new Throwable at debug level without throwing
 * it.
 */
package app.core;

import android.util.Log;

/**
 * Logs of the ads code.
 */
public final class AdsLog {
    public static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    /** Logs where it was called from. */
    public static void trace() {
        Log.d(TAG, "Called from", new Throwable());
    }
}
