/*
 * Wraps a task executor in one immutable field.
 */
package app.core;

/**
 * A queue of background work on its executor.
 */
public final class BackgroundQueue {
    public final TaskExecutorService executor;

    public BackgroundQueue(TaskExecutorService executor) {
        this.executor = executor;
    }
}
