/*
 * Maps a 0 to 4 level onto Android log priorities and formats the message before writing it.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

/**
 * Logging with a level number (0 verbose, 1 debug, 2 info, 3 warning, 4 error) and a format.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(int level, String tag, String format, Object... args) {
        // Log.VERBOSE is 2, so level 0 writes at VERBOSE (2) and level 4 at ERROR (6). Locale.US
        // keeps formatted numbers the same on every device.
        Log.println(Log.VERBOSE + level, tag, String.format(Locale.US, format, args));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
