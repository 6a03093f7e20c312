/*
 * Queues each runnable, then starts a worker task on the delegate while fewer than maxConcurrency
 * workers are pending. pendingWorkers counts those workers atomically, without a lock.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs queued work on a delegate executor with at most maxConcurrency workers at once. */
public class ConstrainedExecutor implements Executor {
    public final String name;
    public final Executor delegate;
    public final int maxConcurrency;
    public final LinkedBlockingQueue workQueue = new LinkedBlockingQueue();
    public final AtomicInteger pendingWorkers = new AtomicInteger();

    public ConstrainedExecutor(String name, int maxConcurrency, Executor delegate) {
        this.name = name;
        this.maxConcurrency = maxConcurrency;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable runnable) {
        // The queue has no set capacity, so offer returns false only past Integer.MAX_VALUE
        // entries, and that case is reported as a rejection.
        if (!workQueue.offer(runnable)) {
            throw new java.util.concurrent.RejectedExecutionException(name + " queue is full");
        }
        startWorkerIfNeeded();
    }

    public void startWorkerIfNeeded() {
        int count = pendingWorkers.get();
        // Compare-and-set loop: a caller that loses the race re-reads the count and tries again,
        // so two callers never both take the last slot. With maxConcurrency 2 and a count of 2, no
        // worker starts and the job waits in the queue.
        while (count < maxConcurrency) {
            if (pendingWorkers.compareAndSet(count, count + 1)) {
                delegate.execute(new DispatchTask2(12, this));
                return;
            }
            count = pendingWorkers.get();
        }
    }
}
