// Stand-in for a Firebase Performance trace, which cannot be sent here: it measures its own
// duration and keeps its attributes, and stop logs them.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of a named performance trace: start and stop mark its span, putAttribute adds a value.
 */
public class Trace {
    public final String name;
    public final Map<String, String> attributes = new HashMap<>();
    public long startMs = -1L;
    public long durationMs = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    public void putAttribute(String key, String value) {
        // Any key and value are kept, unlike Firebase Performance, which ignores attributes past
        // five or with keys over 40 or values over 100 characters.
        attributes.put(key, value);
    }

    public void stop() {
        if (startMs >= 0) {
            durationMs = SystemClock.elapsedRealtime() - startMs;
            Log.d("Trace", name + " took " + durationMs + " ms " + attributes);
        }
    }
}
