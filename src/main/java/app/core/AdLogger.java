/*
 * Has no instances; warn hands the throwable to Log.w, so its stack trace is logged with the
 * message.
 */
package app.core;

import android.util.Log;

/**
 * The log of the ad code: warnings go to the Android log under the tag "Ads".
 */
public final class AdLogger {

    private AdLogger() {
    }

    /** Logs message with the failure t as a warning. */
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
