/*
 * Immutable pair of the coroutine Job of one run and the value that run's block received. A later
 * run keeps the Job here so that it can cancel it.
 */
package app.core;

import kotlinx.coroutines.Job;

/**
 * One run of a block that replaces the previous run: the job that a later run cancels, and the
 * value that the block receives.
 */
public final class RunningTask {

    public final Job job;
    public final Object value;

    public RunningTask(Job job, Object value) {
        this.job = job;
        this.value = value;
    }
}
