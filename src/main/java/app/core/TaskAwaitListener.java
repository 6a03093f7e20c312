/*
 * Bridges a PendingResult to a suspended coroutine. The exception is checked before cancellation,
 * so a task that failed resumes the coroutine with its failure even if it is also marked
 * cancelled. Only a task with neither resumes with its result.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes a coroutine that awaits a task once the task completes: with its result, its
 * exception, or a cancellation of the coroutine when the task was cancelled.
 */
public final class TaskAwaitListener implements CompleteListener {
    public final int kind;
    public final CancellableContinuation<Object> continuation;

    public TaskAwaitListener(int kind, CancellableContinuation<Object> continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onComplete(PendingResult task) {
        Exception exception = task.getException();
        if (exception != null) {
            // createFailure wraps the exception so that resumeWith throws it inside the awaiting
            // coroutine.
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            // The continuation is cancelled rather than resumed, so the awaiting coroutine ends
            // with this CancellationException.
            continuation.cancel(new CancellationException("Task " + task + " was cancelled normally."));
        } else {
            // The result is passed on as a success value.
            continuation.resumeWith(task.getResult());
        }
    }
}
