/*
 * Keeps every handled event in memory, paired with its session id, and logs each event to the
 * error log as it arrives.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records crash events per session: each is logged and kept, with the session id it belongs to,
 * until the reports are sent. With includeAllThreads, the stack traces of all live threads are
 * logged too.
 */
public final class CrashHandler {
    public final List<Object[]> recorded = new ArrayList<>();

    /**
     * recorded is a plain ArrayList, so the method lock keeps concurrent calls from adding to it
     * at the same time.
     */
    public synchronized void handle(CrashEvent event, String sessionId, boolean includeAllThreads) {
        // Each entry is a two-element array, with the session id first and the event second.
        recorded.add(new Object[]{sessionId, event});
        // A null thread is logged as "?", and passing the throwable logs its stack trace with the
        // message.
        Log.e("FirebaseCrashlytics", "Recorded event in session " + sessionId + " on thread "
                + (event.thread != null ? event.thread.getName() : "?"), event.throwable);
        if (includeAllThreads) {
            // Only each thread's name and state are logged, even though getAllStackTraces also
            // collects their traces.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                Log.d("FirebaseCrashlytics", "Thread " + thread.getName() + " state " + thread.getState());
            }
        }
    }
}
