/*
 * It is unchecked, so code that reads a failed result need not declare it.
 */
package app.core;

/**
 * Raised when the result of a task is read and the task failed; the cause is the task's failure.
 */
public class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
