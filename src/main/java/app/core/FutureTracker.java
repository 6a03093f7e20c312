/*
 * Times futures by tag, from track until completion, using elapsedRealtime, which wall-clock
 * changes do not shift; the concurrent map accepts writes from whichever thread completes a
 * future.
 */
package app.core;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures tagged futures: for each tag it keeps how long its last future took to complete, in
 * milliseconds.
 */
public final class FutureTracker {
    public final Map<Integer, Long> latencies = new ConcurrentHashMap<Integer, Long>();

    public void track(final int tag, ChainableResult future) {
        final long start = SystemClock.elapsedRealtime();
        // Success and failure both record a time, and a later future with the same tag overwrites
        // the entry: started at 1000 and done at 1250, it stores 250.
        future.whenComplete((value, error) -> latencies.put(tag, SystemClock.elapsedRealtime() - start));
    }
}
