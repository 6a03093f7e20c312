/*
 * One shared logger. tag builds prefixed tags, error and logException write to Logcat, and debug
 * and log write nothing.
 */
package app.core;

import android.util.Log;

/** The log of the work scheduler, one shared instance. */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();
    private static final String PREFIX = "WM-";

    public static WorkLogger get() {
        return INSTANCE;
    }

    /** The log tag for a work component, prefixed and cut to the 23 characters Android allows. */
    public static String tag(String name) {
        String tag = PREFIX + name;
        // For example, "WM-" plus "Data" gives "WM-Data", while a 30-character result keeps only
        // its first 23 characters.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** A debug entry whose text was dropped from the build; nothing is written. */
    public void debug() {
    }

    /** A plain entry whose text was dropped from the build; nothing is written. */
    public void log() {
    }

    public void logException(Throwable failure) {
        // Always logged under the WM-Worker tag with a fixed message; the stack trace comes from
        // failure.
        Log.e(tag("Worker"), "Work failed", failure);
    }
}
