/*
 * Keeps process-wide executors as static fields, plus a singleton INSTANCE whose toFuture runs a
 * Callable on the cached background pool and reports its outcome through a PendingResult.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one that runs on the calling thread, a background pool, and a way to
 * run a task on that pool as a {@link PendingResult}.
 */
public final class Executors2 {

    public static final Executors2 INSTANCE = new Executors2();

    /** Runs each command at once on the calling thread. */
    public static final DirectExecutor directExecutor = DirectExecutor.INSTANCE;

    /** A cached pool of daemon threads for work off the main thread. */
    public static final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
        // Every pool thread gets the same name, app-background, and is a daemon, so idle pool
        // threads do not hold the process open.
        Thread thread = new Thread(runnable, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    /** The background pool as the executor that services are handed. */
    public static final ExecutorHandle defaultExecutor = new ExecutorHandle(background);

    /** Runs the task on the background pool; the result completes with its value or its error. */
    public PendingResult toFuture(Callable<?> task) {
        PendingResult result = new PendingResult();
        // Returns at once; the caller learns the outcome only through the PendingResult.
        background.execute(() -> {
            try {
                // Whatever the task returns, null included, becomes the result.
                result.setResult(task.call());
            } catch (Exception e) {
                // Checked and runtime exceptions become the result's exception instead of reaching
                // the pool thread.
                result.setException(e);
            }
        });
        return result;
    }
}
