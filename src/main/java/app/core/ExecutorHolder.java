/*
 * Delegating executor that also exposes shared executors from Glide's utility class: a direct one
 * and one for the main thread. pendingResultExecutor is the very same instance as executor, so
 * pending results are delivered on the main-thread executor.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * An executor that hands its work to another one; it also names the shared executors: one that
 * runs work at once on the calling thread and one that runs it on the main thread.
 */
public final class ExecutorHolder implements Executor {
    /** Runs each task at once on the calling thread. */
    public static final Executor DIRECT = com.bumptech.glide.util.Executors.directExecutor();
    /** Posts each task to the main thread. */
    public static final Executor executor = com.bumptech.glide.util.Executors.mainThreadExecutor();
    /** Delivers pending results on the main thread. */
    public static final Executor pendingResultExecutor = executor;

    public final Executor delegate;

    public ExecutorHolder(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        // Only forwards the task; threading and ordering are whatever the delegate provides.
        delegate.execute(task);
    }
}
