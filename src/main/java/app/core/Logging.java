/*
 * A static wrapper that writes one message under a tag at any Android log priority.
 */
package app.core;

import android.util.Log;

/**
 * Writes a line to the log at the given priority.
 */
public final class Logging {

    private Logging() {
    }

    public static void log(String tag, int priority, String message) {
        Log.println(priority, tag, message);
    }
}
