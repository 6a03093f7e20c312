/*
 * A static helper class that cannot be instantiated. completed wraps any value, including null, in
 * an already-finished CompletableFuture.
 */
package app.core;

import java.util.concurrent.CompletableFuture;

/**
 * Helpers for asynchronous results.
 */
public final class TaskUtil {

    private TaskUtil() {
    }

    /** A result that is already complete with value. */
    public static CompletableFuture<Object> completed(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
