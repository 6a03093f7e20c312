/*
 * Tracks consecutive failed responses and decides when the next attempt may happen. recordResponse
 * either resets the count or increments it and schedules nextAttemptTime using computeBackoff.
 * isReadyToRetry compares the current time with that schedule. Every method that touches the state
 * is synchronized on the instance.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryBackoff {
    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);
    public static final long NON_RETRYABLE_DELAY_MS = TimeUnit.HOURS.toMillis(24);
    private static final int SC_NOT_FOUND = 404;
    private static final int SC_TOO_MANY_REQUESTS = 429;
    private static final int SC_UNAUTHORIZED = 401;
    public int failureCount;
    public long nextAttemptTime;
    public final TimeSource timeSource;

    /**
     * Creates the shared Clock and TimeSource singletons on first construction, then keeps the
     * TimeSource.
     */
    public RetryBackoff() {
        if (Clock.instance == null) {
            Pattern pattern = TimeSource.PATTERN;
            Clock.instance = new Clock(0);
        }
        Clock clock = Clock.instance;
        if (TimeSource.instance == null) {
            TimeSource.instance = new TimeSource(clock);
        }
        this.timeSource = TimeSource.instance;
    }

    public final synchronized long computeBackoff(int code) {
        // Only 429 and 5xx responses back off exponentially; anything else waits a full day.
        if (!(code != SC_TOO_MANY_REQUESTS && (500 > code || code >= 600))) {
            // The delay in milliseconds is 2^failureCount plus 0 to 999 ms of jitter, capped at 30
            // minutes. With failureCount 3 it is 8 to 1007 ms; the cap takes over from
            // failureCount 21.
            double pow = Math.pow(2.0d, this.failureCount);
            this.timeSource.getClass();
            return (long) Math.min(pow + ((long) (Math.random() * 1000.0d)), MAX_BACKOFF_MS);
        }
        return NON_RETRYABLE_DELAY_MS;
    }

    public final synchronized boolean isReadyToRetry() {
        // With no failures recorded, the stored time is ignored, so reset does not need to clear
        // it.
        if (this.failureCount != 0) {
            this.timeSource.clock.getClass();
            if (System.currentTimeMillis() <= this.nextAttemptTime) {
                return false;
            }
        }
        return true;
    }

    public final synchronized void recordResponse(int code) {
        // 2xx, 401 and 404 clear the failure count. Any other code increments it before the delay
        // is computed, so the first failure already uses 2^1.
        if ((200 <= code && code < 300) || code == SC_UNAUTHORIZED || code == SC_NOT_FOUND) {
            reset();
        } else {
            this.failureCount++;
            long delay = computeBackoff(code);
            this.timeSource.clock.getClass();
            this.nextAttemptTime = System.currentTimeMillis() + delay;
        }
    }

    public final synchronized void reset() {
        this.failureCount = 0;
    }
}
