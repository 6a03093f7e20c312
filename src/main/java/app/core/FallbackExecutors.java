/*
 * A singleton whose executor is a cached thread pool. The pool starts threads as needed and reuses
 * idle ones, so submitted work is not queued behind other tasks.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared executor that work goes to when it may not run on the calling thread, for example
 * when {@link MultiModeExecutor} stops nesting inline calls.
 */
public final class FallbackExecutors {
    public static final FallbackExecutors instance = new FallbackExecutors();

    public final Executor executor = Executors.newCachedThreadPool();

    private FallbackExecutors() {
    }
}
