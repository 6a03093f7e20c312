/*
 * Writes a warning whose message is built with String.format in Locale.US, so numbers are
 * formatted the same whatever the device locale.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

/**
 * Logging with a format string that is expanded only when the message is written.
 */
public final class FormatLog {
    private FormatLog() {
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(Locale.US, format, args));
    }
}
