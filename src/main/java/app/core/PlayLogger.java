/*
 * Formats info-level log lines and prefixes each with the logger's tag.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

/** Logs the review service's steps under one tag, formatting the message with its arguments. */
public class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    /** Logs at info level when the "PlayCore" tag is loggable there. */
    public void info(String message, Object... args) {
        // Both the loggability check and the log call use the fixed "PlayCore" tag; the instance
        // tag only becomes the message prefix.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    /** The message, formatted with args when there are any, after the tag. */
    public static String format(String tag, String message, Object[] args) {
        // With no arguments the message is used verbatim, so a literal % in it is not parsed;
        // Locale.US fixes number formatting. For example, tag "Review", message "got %d" and
        // argument 3 give "Review : got 3".
        String text = args.length > 0 ? String.format(Locale.US, message, args) : message;
        return tag + " : " + text;
    }
}
