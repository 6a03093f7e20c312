/*
 * Decorates a LoaderCallback so that the loader's executor is shut down once the load reports
 * either outcome.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a load's result on to the callback and then shuts the loader's executor down. */
public class ExecutorLoaderCallback implements LoaderCallback {
    private final LoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public ExecutorLoaderCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object result) {
        try {
            callback.onLoaded(result);
        } finally {
            // Being in finally, shutdown runs even when the callback throws. shutdown lets tasks
            // already queued finish but refuses new ones, so this executor serves a single load.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable failure) {
        try {
            callback.onFailed(failure);
        } finally {
            // Same as onLoaded: a failure also ends the executor, whatever the callback does.
            executor.shutdown();
        }
    }
}
