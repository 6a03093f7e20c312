/*
 * Wraps a new job with no parent as a one-shot signal. The first call to complete or finish
 * decides how it ends, and later calls change nothing.
 */
package app.core;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Tells the waiter of a scroll that the scroll has ended, normally or with a cause.
 */
public final class ScrollSignal {

    public final CompletableJob job = JobKt.Job(null);

    public void complete() {
        job.complete();
    }

    /** Ends with the cause, or normally when the cause is null. */
    public void finish(Throwable cause) {
        if (cause == null) {
            job.complete();
        } else {
            job.completeExceptionally(cause);
        }
    }
}
