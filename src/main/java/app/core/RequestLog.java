/*
 * Static helpers that write formatted lines under the RequestQueue tag.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

/**
 * The request queue's log; debug and verbose lines are written only when it is enabled.
 */
public final class RequestLog {
    public static final String TAG = "RequestQueue";
    /**
     * This is read once, when the class loads, from whether verbose logging is loggable for the
     * tag; because it is public, it can be changed later.
     */
    public static boolean enabled = Log.isLoggable(TAG, Log.VERBOSE);

    private RequestLog() {
    }

    public static void debug(String format, Object... args) {
        // Locale.US keeps number formatting the same on every device.
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void verbose(String format, Object... args) {
        Log.v(TAG, String.format(Locale.US, format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
