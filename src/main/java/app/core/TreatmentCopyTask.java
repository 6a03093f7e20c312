/*
 * One object plays three callback roles, and its kind decides what its three Object fields mean.
 * then checks two earlier tasks and passes the given task on. onComplete settles a shared
 * completion source for a two-task race, guarded by a shared done flag. onSuccess takes a fetch
 * result. The fields are cast only when a callback runs, so a wrong object fails there with a
 * ClassCastException.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carries a piece of work to its end. Kind 13: a capture of a video background, with the editor,
 * the callback that gets the result and the request; the renderer hands the read-back frame to
 * it (through a {@link TaskDispatcher}) and the editor composes the items over that frame. Kind 2:
 * a race of two tasks, with the completion source, a done flag and the cancel token source; the
 * first task to complete settles the source. Kind 14: a remote-config fetch for a newly registered
 * listener (the subscription handler, the fetch and the listener).
 */
public final class TreatmentCopyTask implements CompleteListener, SuccessListener, TaskContinuation {
    public final Object editor;
    public final Object callback;
    public final Object request;
    public final int kind;

    public TreatmentCopyTask(Object editor, Object callback, Object request, int kind) {
        this.editor = editor;
        this.callback = callback;
        this.request = request;
        this.kind = kind;
    }

    public TreatmentCopyTask(Object editor, Object callback, Object request) {
        // Kind 0 matches none of the kind checks, so onComplete does nothing on objects made here.
        this(editor, callback, request, 0);
    }

    /**
     * Kind 1: the installation id (callback) and token (request) tasks of a config update
     * scheduler (editor) have both finished; the update goes on only when both succeeded, else it
     * fails with the first error.
     */
    @Override
    public Object then(PendingResult task) {
        PendingResult idTask = (PendingResult) callback;
        PendingResult tokenTask = (PendingResult) request;
        // The id task is checked first, so when both tasks failed the error reported is the id
        // task's.
        if (!idTask.isSuccessful()) {
            throw new IllegalStateException("Firebase Installations failed to get installation ID for fetch.", idTask.getException());
        }
        if (!tokenTask.isSuccessful()) {
            throw new IllegalStateException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException());
        }
        // Both succeeded: the incoming task itself is handed on unchanged to the next step.
        return task;
    }

    @Override
    public void onComplete(PendingResult task) {
        // Both racers share one AtomicBoolean. compareAndSet lets only the first completion
        // through, so the loser returns here and never touches the source.
        if (kind != 2 || !((AtomicBoolean) callback).compareAndSet(false, true)) {
            return;
        }
        CompletionSource source = (CompletionSource) editor;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else {
            source.trySetException(new java.util.concurrent.CancellationException("Task was cancelled"));
        }
    }

    /**
     * Kind 14: the fetch succeeded while the listener is still registered. ConfigListener declares
     * no call to hand the config to, so the listener only stays subscribed for later updates.
     */
    @Override
    public void onSuccess(Object result) {
    }
}
