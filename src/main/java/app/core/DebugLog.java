/*
 * Static wrappers over android.util.Log that first ask whether the fixed TAG is loggable at a
 * priority, then write the message, sometimes under a different tag, so String.format runs only
 * after that check passes.
 */
package app.core;

import android.util.Log;

/**
 * Debug logging of the background parts (fragment transitions, worker executors, the cache's
 * garbage collector): each message is written only when its level is loggable. Levels are the
 * {@link Log} priorities; 1 is debug for the cache's own messages.
 */
public final class DebugLog {
    /** The tag of the messages whose level alone is checked. */
    public static final String TAG = "AudioStatusMaker";

    private DebugLog() {
    }

    /** Whether messages of this priority (2 verbose ... 6 error) are written. */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    /** A verbose message of the given class, formatted with one argument. */
    public static void logVerbose(Class<?> source, String format, Object arg) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            // The check uses the fixed TAG, but the message goes out under the caller's simple
            // class name, so the TAG's verbose setting governs every class's verbose output.
            Log.v(source.getSimpleName(), String.format(format, arg));
        }
    }

    /** A verbose message of the given class, formatted with an argument and a count. */
    public static void logVerboseCount(Class<?> source, String format, Object arg, int count) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(source.getSimpleName(), String.format(format, arg, count));
        }
    }

    /** A message under the tag; level 1 is written as debug, any other as the priority it names. */
    public static void log(int level, String tag, String message) {
        // Example: level 1 becomes Log.DEBUG (3), while level 5 stays 5, which is Log.WARN.
        int priority = level == 1 ? Log.DEBUG : level;
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, tag, message);
        }
    }
}
