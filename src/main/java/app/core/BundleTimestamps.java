/*
 * Stores step times as longs in a Bundle, under keys built from the step number; for example, step
 * 3 is stored under "ts_3".
 */
package app.core;

import android.os.Bundle;

/**
 * Marks in a request's extras when each of its steps happened, one key a step.
 */
public final class BundleTimestamps {
    private BundleTimestamps() {
    }

    public static String keyFor(int step) {
        return "ts_" + step;
    }

    /** Writes the current time of clock (a TimeSource, else the system clock) under key. */
    public static void putTime(Object clock, Bundle extras, String key) {
        // Any clock that is not a TimeSource, null included, falls back to
        // System.currentTimeMillis.
        long now = clock instanceof TimeSource ? ((TimeSource) clock).now() : System.currentTimeMillis();
        extras.putLong(key, now);
    }
}
