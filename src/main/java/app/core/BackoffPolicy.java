/*
 * Sends each config fetch through RetryStore.mayFetch. A refused fetch ends at once with a
 * NonRetryableException. An allowed fetch returns a task already completed with null, and
 * DispatchTask5 kind 4 records the outcome with the time the fetch started. fetchAttempt goes
 * through the same path.
 */
package app.core;

import java.util.Date;
import java.util.HashMap;

/**
 * Runs config fetches within the backoff that the retry store keeps. This program has no config
 * server, so an allowed fetch completes with no new values (the app keeps its defaults) and is
 * recorded as a success; a fetch inside the backoff window fails without being recorded.
 */
public class BackoffPolicy {
    public final RetryStore retryStore;

    public BackoffPolicy(RetryStore retryStore) {
        this.retryStore = retryStore;
    }

    /**
     * Fetches once the previous step has finished; minimumIntervalSeconds and the custom headers
     * would go to the server.
     */
    public PendingResult fetch(PendingResult previous, long minimumIntervalSeconds, HashMap headers) {
        // The check comes first, so nothing is recorded for a throttled fetch and the backoff
        // state is unchanged.
        if (!retryStore.mayFetch()) {
            // A fetch inside the backoff window is refused and not counted as a failure.
            return PendingResult.forException(new NonRetryableException("Fetch was throttled."));
        }
        // The task is already complete, so the continuation attached next runs right away or soon
        // after.
        PendingResult result = SuspendUtils.completedTask(null);
        // Kind 4 records the outcome with the time of this fetch.
        new DispatchTask5(this, 4, new Date()).continueWith(result);
        return result;
    }

    /** One attempt of a realtime-triggered fetch; remainingAttempts counts the retries left. */
    public PendingResult fetchAttempt(int remainingAttempts) {
        // A fetch with a zero interval and no headers; the retry count passed in doesn't change
        // what runs.
        return fetch(null, 0L, new HashMap());
    }
}
