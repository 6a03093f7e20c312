/*
 * Checks Log.isLoggable for the FragmentManager tag; isEnabled makes the same check under another
 * name.
 */
package app.core;

import android.util.Log;

/**
 * Whether the fragment code logs at a level (2 is verbose).
 */
public final class FragmentLog {
    private static final String TAG = "FragmentManager";

    private FragmentLog() {
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static boolean isEnabled(int level) {
        return isLoggable(level);
    }
}
