/*
 * Holds a shared TraceScope and marks a system trace point named Task.
 */
package app.core;

import android.os.Trace;

/** Trace sections around background work. */
public final class Tracing {
    public static final TraceScope instance = new TraceScope();

    private Tracing() {
    }

    public static void startTask() {
        // The section is closed right after it opens, so it marks a moment rather than timing any
        // work.
        Trace.beginSection("Task");
        Trace.endSection();
    }
}
