/*
 * A single-method interface whose returned PendingResult carries the outcome to callers.
 */
package app.core;

/**
 * Starts an asynchronous fetch and hands back the task that completes with its transformed result.
 */
public interface TaskSupplier {

    PendingResult fetchAndTransform();
}
