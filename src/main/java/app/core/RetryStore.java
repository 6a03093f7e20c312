/*
 * Stores fetch status and failure backoff in SharedPreferences. Every write holds lock, so the
 * read, increment and write in recordFailure cannot interleave with another writer in this
 * process. mayFetch reads the stored end time without the lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keeps the outcome of the last config fetches in shared preferences: the last status and time,
 * and the count of failures in a row with the time before which no new attempt is made.
 */
public class RetryStore {
    /** The "no backoff" time: a date in the past, so that the next attempt may run at once. */
    public static final Date FALLBACK = new Date(-1L);
    /** Longest wait between attempts after failures. */
    public static final long MAX_BACKOFF_MS = 4L * 60 * 60 * 1000;

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public RetryStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores the number of failures in a row and the time before which no attempt is made. */
    public void update(int failures, Date backoffEnd) {
        synchronized (lock) {
            // apply writes to disk asynchronously, but the in-memory preferences change at once
            // for later reads.
            prefs.edit().putInt("num_failed_fetches", failures).putLong("backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }

    /** Counts one more failure and waits twice as long as after the last one, at most MAX_BACKOFF_MS. */
    public void recordFailure() {
        synchronized (lock) {
            int failures = prefs.getInt("num_failed_fetches", 0) + 1;
            // The wait starts at 60000 ms and doubles with each failure: 1 failure gives 120000 ms
            // and 2 failures give 240000 ms. From 8 failures on, 60000<<8 = 15360000 exceeds
            // 14400000 and the cap applies. Capping the shift at 12 keeps the long from
            // overflowing.
            long wait = Math.min(MAX_BACKOFF_MS, 60000L << Math.min(failures, 12));
            prefs.edit().putInt("last_fetch_status", 1).putInt("num_failed_fetches", failures)
                    .putLong("backoff_end_time_in_millis", System.currentTimeMillis() + wait).apply();
        }
    }

    /** Records a failure that waits the longest backoff at once. */
    public void recordNonRetryableFailure() {
        synchronized (lock) {
            // The failure count stays as it was; only the status and the end time change.
            prefs.edit().putInt("last_fetch_status", 2)
                    .putLong("backoff_end_time_in_millis", System.currentTimeMillis() + MAX_BACKOFF_MS).apply();
        }
    }

    /** Whether the backoff after the last failures has passed. */
    public boolean mayFetch() {
        // With no stored end time the default of -1 always lies in the past, so a fresh install
        // may fetch.
        return System.currentTimeMillis() >= prefs.getLong("backoff_end_time_in_millis", -1L);
    }
}
