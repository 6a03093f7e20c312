/*
 * Wraps a single-thread scheduled executor, so immediate and delayed tasks never run in parallel
 * with each other. A delayed task runs only once its delay has passed and the tasks ahead of it
 * have finished.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A single-thread queue that runs tasks in order, some of them after a delay; each delayed task is
 * tagged with the timer that scheduled it.
 */
public final class DelayedQueue {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public final ScheduledFuture enqueueAfterDelay(Object timerId, long delayMs, Runnable task) {
        // Returns the future so the caller can cancel the task before it runs; the delay is in
        // milliseconds.
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public final void enqueue(Runnable task) {
        executor.execute(task);
    }
}
