/*
 * Schedules retries on the given executor. Each retryLater call uses up one of MAX_ATTEMPTS
 * attempts and delays the scheduled task until the stored backoff end time. canMakeRequest reports
 * whether running is still set and attempts remain. Both methods lock the scheduler, so the count
 * check and the decrement happen together.
 */
package app.core;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules fetches of remote config updates, holding back while the backoff window lasts and
 * after too many attempts.
 */
public class ConfigUpdateScheduler {
    public static final int MAX_ATTEMPTS = 8;

    public final ScheduledExecutorService scheduledExecutor;
    public final Metadata metadata = new Metadata();
    public final Object clock;
    public final Object installations;
    /**
     * Counts down from MAX_ATTEMPTS; once it reaches 0, retryLater schedules nothing and
     * canMakeRequest returns false.
     */
    public int remainingAttempts = MAX_ATTEMPTS;
    public boolean running = true;

    public ConfigUpdateScheduler(ScheduledExecutorService scheduledExecutor, Object clock, Object installations) {
        this.scheduledExecutor = scheduledExecutor;
        this.clock = clock;
        this.installations = installations;
    }

    public synchronized boolean canMakeRequest() {
        return running && remainingAttempts > 0;
    }

    /** Tries again after the backoff window, using up one attempt. */
    public synchronized void retryLater() {
        if (remainingAttempts <= 0) {
            return;
        }
        remainingAttempts--;
        // Time left until the backoff end, clamped at 0 so that a past end time schedules at once;
        // with the initial end time at the epoch the delay is always 0.
        long delay = Math.max(0L, metadata.getBackoffMetadata().backoffEndTime.getTime() - System.currentTimeMillis());
        scheduledExecutor.schedule(new DispatchTask2(11, this), delay, TimeUnit.MILLISECONDS);
    }

    /** The stored backoff state. */
    public static final class Metadata {
        /**
         * Starts with no backoff: count 0 and an end time at the epoch.
         */
        private BackoffMetadata backoff = new BackoffMetadata(0, new Date(0L));

        public synchronized BackoffMetadata getBackoffMetadata() {
            return backoff;
        }

        public synchronized void setBackoffMetadata(BackoffMetadata backoff) {
            this.backoff = backoff;
        }
    }
}
