/*
 * Wraps a kotlinx coroutines Job, so cancelling the handle cancels the job and, through it, its
 * child coroutines.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * The job of a scope: cancelling it cancels the work that runs in the scope.
 */
public final class JobHandle {

    public final Job job;

    public JobHandle(Job job) {
        this.job = job;
    }

    /** Cancels the job; a null cause cancels it with the default reason. */
    public void cancel(CancellationException cause) {
        // Cancelling a job that has already finished has no effect.
        job.cancel(cause);
    }
}
