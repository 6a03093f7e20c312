/*
 * Writes a message to the Android debug log under the caller's tag.
 */
package app.core;

import android.util.Log;

/**
 * Writes debug events to the log under the given tag.
 */
public class EventLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
