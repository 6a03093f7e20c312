/*
 * Forwards warnings to Android's Log.w with the caller's tag and message.
 */
package app.core;

import android.util.Log;

/**
 * Logs of the media code.
 */
public final class MediaLog {

    private MediaLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
