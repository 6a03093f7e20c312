/*
 * Producer wrapper around one AsyncResult. Each setter forwards to the task, so the completion
 * rules, such as which completion wins, live in AsyncResult.
 */
package app.core;

/**
 * The producer side of a {@link PendingResult}: whoever holds it completes {@link #task} with a
 * result or a failure, once. With a cancel token, cancelling the token cancels the task.
 */
public class CompletionSource implements ResultCallback {

    /** The task that this source completes. */
    public final AsyncResult task = new AsyncResult();

    public CompletionSource() {
    }

    public CompletionSource(CancelToken token) {
        // A null token registers no cancel hook.
        if (token != null) {
            // The try form is registered, in line with trySetResult and trySetException, which
            // leave an already complete task unchanged.
            token.onCanceled(task::trySetCanceled);
        }
    }

    /** Succeeds with the result; throws when the task is already complete. */
    public void setResult(Object result) {
        task.setResult(result);
    }

    /** Fails with the exception; throws when the task is already complete. */
    public void setException(Exception exception) {
        task.setException(exception);
    }

    /** Succeeds with the result unless the task is already complete. */
    public boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    /** Fails with the exception unless the task is already complete. */
    public boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    /** Completes the task with the result unless it is already complete. */
    @Override
    public void complete(Object result) {
        // Going through trySetResult turns a second complete call into a no-op instead of an
        // exception.
        trySetResult(result);
    }
}
