/*
 * Runs tasks on a cached thread pool, wrapping each one in a TaskRunner of kind 21. submit builds
 * on execute and completes a PendingResult with the callable's value or its exception.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared pool of threads at background priority ({@link TaskRunner} kind 21 sets
 * the priority before each task).
 */
public final class BackgroundExecutor implements Executor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    /**
     * A cached pool starts new threads on demand and reuses idle ones, so there is no fixed limit.
     */
    public final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable task) {
        pool.execute(new TaskRunner(this, 21, task));
    }

    /** Runs the callable at background priority; its value or failure completes the result. */
    public PendingResult submit(Callable<?> callable) {
        PendingResult result = new PendingResult();
        // Only Exception subclasses reach setException; an Error thrown by the callable propagates
        // out of the task instead.
        execute(() -> {
            try {
                result.setResult(callable.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result;
    }
}
