/*
 * Filters log priorities against one threshold. The shared instance starts at Log.WARN, and its
 * threshold can be changed in place.
 */
package app.core;

import android.util.Log;

/**
 * Which log priorities are written: those at or above the minimum level, warnings by default.
 */
public final class LogConfig {
    public static final LogConfig instance = new LogConfig(Log.WARN);

    public int minimumLevel;

    public LogConfig(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public boolean isLoggable(int priority) {
        // Android priorities rise with severity. With WARN (5), warnings, errors and asserts pass,
        // while DEBUG (3) is dropped.
        return priority >= minimumLevel;
    }
}
