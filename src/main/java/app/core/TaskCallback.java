/*
 * A single-method callback that receives the exception of a failed task.
 */
package app.core;

/**
 * Told when a background task failed.
 */
public interface TaskCallback {
    void onError(Exception e);
}
