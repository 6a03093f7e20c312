/*
 * Joins two callback interfaces. FailureListener's onFailure is routed into onError, so an
 * implementer writes a single error handler.
 */
package app.core;

/**
 * Told about a task's result (accept) or its failure (onError, which failures reported as a
 * {@link FailureListener} also reach).
 */
public interface TaskListener extends FailureListener, TaskCallback {
    void accept(Object value);

    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }
}
