/*
 * Works on one synchronization context: scheduleRetry and reset both check it first, and they
 * share pendingRetry and backoff. A new retry is skipped while an earlier one is still waiting.
 * The backoff object carries over from one retry to the next until reset drops it.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a resolver's next attempt after a growing backoff; a success resets the backoff.
 * At most one retry is pending at a time.
 */
public final class RetryScheduler {
    public final EventSink2 syncContext;
    public final ScheduledExecutorService executor;
    public BackoffPolicies backoff;
    public CancellableTask pendingRetry;

    public RetryScheduler(EventSink2 syncContext, ScheduledExecutorService executor) {
        this.syncContext = syncContext;
        this.executor = executor;
    }

    /** Runs the retry after the next backoff, unless one is already pending. */
    public void scheduleRetry(Runnable retry) {
        syncContext.checkContext();
        // A pending task that was neither cancelled nor finished still stands, so a second request
        // is ignored instead of adding a second timer.
        if (pendingRetry != null && !pendingRetry.isCancelled() && !pendingRetry.isSuccessful()) {
            return;
        }
        // The backoff is created lazily, so the first retry after a reset starts from the policy's
        // first delay.
        if (backoff == null) {
            backoff = BackoffPolicies.create();
        }
        pendingRetry = syncContext.schedule(retry, backoff.nextBackoffNanos(), TimeUnit.NANOSECONDS, executor);
    }

    /** Forgets the backoff and cancels a pending retry. */
    public void reset() {
        syncContext.checkContext();
        if (pendingRetry != null) {
            pendingRetry.cancel();
            pendingRetry = null;
        }
        // Clearing backoff makes the next scheduleRetry start a fresh policy.
        backoff = null;
    }
}
