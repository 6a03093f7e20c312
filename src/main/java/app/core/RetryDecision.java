/*
 * Pairs a load-error decision type with the delay to wait before a retry.
 */
package app.core;

/**
 * What a loader does after a load error: type 0 retries, 1 retries and resets the error count,
 * 2 fails without retrying, 3 fails fatally; retryDelayMs applies to retries.
 */
public final class RetryDecision {
    public final int type;
    public final long retryDelayMs;

    public RetryDecision(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }

    public boolean isRetry() {
        // Types 2 and 3, and any other value, are not retries; for example, type 3 gives false.
        return type == 0 || type == 1;
    }
}
