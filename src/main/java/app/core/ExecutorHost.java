/*
 * Wraps an ExecutorService in an ExecutorCompletionService, so callers submit Callables and can
 * take finished results in the order they complete.
 */
package app.core;

import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

/**
 * Owns the executor that background lookups (such as a {@link LazyMethod}'s) run on; tasks are
 * submitted as callables, whose results the completion service keeps.
 */
public final class ExecutorHost {
    /**
     * Despite its name, this field holds the completion service, not the pool; shutting down has
     * to go through the ExecutorService that was passed in.
     */
    public final CompletionService<Object> executor;

    public ExecutorHost(ExecutorService executor) {
        this.executor = new ExecutorCompletionService<>(executor);
    }
}
