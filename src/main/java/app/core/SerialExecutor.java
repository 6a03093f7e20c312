/*
 * Throttles submission rather than queueing: the caller of execute waits, ignoring interrupts,
 * until the running task gives the permit back.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Lets one task at a time run on the executor it wraps: execute waits for the single permit, and
 * the TaskRunnable2 (kind 7) that runs the task gives it back when the task ends.
 */
public final class SerialExecutor implements Executor {
    public final Object semaphore = new Semaphore(1);
    private final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        ((Semaphore) semaphore).acquireUninterruptibly();
        // The wrapper is given this executor so it can reach the semaphore; no further task is
        // handed over until the permit comes back.
        executor.execute(new TaskRunnable2(this, 7, task));
    }
}
