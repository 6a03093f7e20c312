/*
 * load returns the kept task or, when none is kept, creates and keeps one already completed with
 * null. fetch wraps that shared task in a fresh AsyncResult on every call.
 */
package app.core;

/**
 * Hands out the app instance's token: the last token task is kept, and {@link #load()} answers
 * it. Without any token task (no installations service in this build) a load completes with no
 * token.
 */
public class TokenSource {

    /** The last token task, or null. */
    public PendingResult currentTask;

    /** The current token task. */
    public synchronized PendingResult load() {
        PendingResult task = currentTask;
        // Synchronized, so concurrent first calls end up sharing one kept task rather than making
        // two.
        if (task == null) {
            task = PendingResult.forResult(null);
            currentTask = task;
        }
        return task;
    }

    /** The current token, as an async result that completes with it. */
    public AsyncResult fetch() {
        AsyncResult result = new AsyncResult();
        load().addOnCompleteListener(null, done -> {
            // A failure with no exception is treated as a cancellation.
            if (done.isSuccessful()) {
                result.trySetResult(done.getResult());
            } else if (done.getException() != null) {
                result.trySetException(done.getException());
            } else {
                result.trySetCanceled();
            }
        });
        return result;
    }
}
