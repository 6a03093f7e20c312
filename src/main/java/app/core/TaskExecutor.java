/*
 * A single-method interface through which pending tasks are handed off to be run.
 */
package app.core;

/** Runs pending tasks, on the thread that the implementation picks. */
public interface TaskExecutor {

    void execute(PendingTask task);
}
