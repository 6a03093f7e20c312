/*
 * Gives a component one tag and three channels, each fixed at one Android priority. The static
 * warn helpers log without an instance.
 */
package app.core;

import android.util.Log;

/**
 * The log of a background component, with one channel per level.
 */
public final class Logger {
    public final Channel errors;
    public final Channel warnings;
    public final Channel info;

    public Logger(String tag) {
        this.errors = new Channel(tag, Log.ERROR);
        this.warnings = new Channel(tag, Log.WARN);
        this.info = new Channel(tag, Log.INFO);
    }

    /** Logs a warning with its cause. */
    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** Logs a warning made from the format and its arguments. */
    public static void warn(String tag, String format, Object[] args) {
        // Locale.US keeps formatted numbers independent of the device locale.
        Log.w(tag, String.format(java.util.Locale.US, format, args));
    }

    /** Writes messages at one level under the logger's tag. */
    public static final class Channel {
        public final String tag;
        public final int priority;

        public Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void warn(String message) {
            // Writes at the channel's own priority, not always WARN: info.warn logs at INFO.
            Log.println(priority, tag, message);
        }

        /** The message followed by the value. */
        public void log(String message, Object value) {
            // A null value prints as null; message size with value 3 gives the line "size: 3".
            Log.println(priority, tag, message + ": " + value);
        }
    }
}
