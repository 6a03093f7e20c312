/*
 * Keeps process-wide motion counters and log output. count tallies events in a shared map under
 * the class lock. bucket sorts frame durations into five labelled ranges, and log writes info
 * lines under one tag. All state is static, so the counts last as long as the process.
 */
package app.core;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Local telemetry of the song card motion: counters of motion events, their log lines, and the
 * duration buckets that frame timings are reported in.
 */
public final class MotionTelemetry {
    /** The events already reported to analytics in this process. */
    public static final Set<String> reportedEvents = new HashSet<>();
    /** How often each event happened in this process. */
    public static final Map<String, Integer> counts = new HashMap<>();

    private MotionTelemetry() {
    }

    /** The bucket of a frame duration in milliseconds: "<=16", "<=33", "<=50", "<=100" or ">100". */
    public static String bucket(float millis) {
        // Bounds are inclusive and tested from the smallest upward, so 16.0 gives "<=16", 16.5
        // gives "<=33" and 100.1 gives ">100". NaN fails every test and lands in ">100".
        if (millis <= 16.0F) {
            return "<=16";
        }
        if (millis <= 33.0F) {
            return "<=33";
        }
        if (millis <= 50.0F) {
            return "<=50";
        }
        if (millis <= 100.0F) {
            return "<=100";
        }
        return ">100";
    }

    /** Counts one more of the event. */
    public static synchronized void count(String event) {
        Integer previous = counts.get(event);
        // A first count stores 1, and each later count adds one to the stored number.
        counts.put(event, previous == null ? 1 : previous + 1);
    }

    public static void log(String message) {
        Log.i("MotionTelemetry", message);
    }
}
