/*
 * Collects repeated failures and decides when to surface them. The first exception is kept, and a
 * 200 ms deadline is armed only while no loads are active (no retries, in the retry variant). The
 * first failure at or after the deadline rethrows the kept exception with the later one attached
 * as suppressed, then resets all three fields. Any failure that does not throw sets nextCheck 50
 * ms ahead.
 */
package app.core;

import android.os.SystemClock;
import androidx.media3.common.C;

public final class ErrorDeadline
{
    private static final long TIME_UNSET = C.TIME_UNSET;

    public Exception error;
    public long deadline = TIME_UNSET;
    public long nextCheck = TIME_UNSET;

    public void recordFailure(Exception exception) {
        long nowMs = SystemClock.elapsedRealtime();
        if (this.error == null) {
            this.error = exception;
        }
        // A failure at 1000 ms with no active loads arms the deadline at 1200; a failure at 1150
        // only moves nextCheck to 1200, and one at 1210 throws.
        if (this.deadline == TIME_UNSET && LoadTracker.activeCount.get() <= 0) {
            this.deadline = nowMs + 200L;
        }
        if (this.deadline != TIME_UNSET && nowMs >= this.deadline) {
            if (this.error != exception) {
                this.error.addSuppressed(exception);
            }
            Exception exFinal = this.error;
            this.error = null;
            this.deadline = TIME_UNSET;
            this.nextCheck = TIME_UNSET;
            throw ErrorDeadline.<RuntimeException>sneakyThrow(exFinal);
        }

        this.nextCheck = nowMs + 50L;
    }

    public void recordFailureRetry(Exception exception) {
        long nowMs = SystemClock.elapsedRealtime();
        if (this.error == null) {
            this.error = exception;
        }
        if (this.deadline == TIME_UNSET && RetryTracker.activeCount.get() <= 0) {
            this.deadline = nowMs + 200L;
        }
        if (this.deadline != TIME_UNSET && nowMs >= this.deadline) {
            if (this.error != exception) {
                this.error.addSuppressed(exception);
            }
            Exception exFinal = this.error;
            this.error = null;
            this.deadline = TIME_UNSET;
            this.nextCheck = TIME_UNSET;
            throw ErrorDeadline.<RuntimeException>sneakyThrow(exFinal);
        }

        this.nextCheck = nowMs + 50L;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
