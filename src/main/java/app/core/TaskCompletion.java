/*
 * A callback for finished results. complete wraps a plain value in an already-finished
 * PendingResult and passes it to onDone.
 */
package app.core;

/** Told when a pending result is done, whether it succeeded, failed or was cancelled. */
public interface TaskCompletion {

    Object onDone(PendingResult task);

    /** Tells that the work is done with the given result. */
    default void complete(Object result) {
        onDone(PendingResult.forResult(result));
    }
}
