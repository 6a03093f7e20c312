/*
 * Callback that receives a PendingResult when it finishes, whatever the outcome.
 */
package app.core;

/**
 * Told when a task is complete, whether it succeeded, failed or was cancelled.
 */
public interface CompleteListener {

    void onComplete(PendingResult task);
}
