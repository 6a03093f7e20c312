/*
 * A single-method callback that receives the pending result that was cancelled.
 */
package app.core;

/**
 * Told when a task was cancelled.
 */
public interface TaskErrorHandler {
    void cancelTask(PendingResult task);
}
