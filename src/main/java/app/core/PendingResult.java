/*
 * Implements a one-shot promise: the first of trySetResult, trySetException or trySetCanceled
 * records the outcome under a private lock, and every later attempt returns false. Work to run on
 * completion goes through whenComplete, which queues it while the result is incomplete and runs it
 * at once afterwards. flush drains that queue exactly once, after the outcome is set. The listener
 * methods and the three continuation methods all build on whenComplete, and each continuation
 * returns a new PendingResult that follow completes from an inner one.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The result of work that completes later: it succeeds with a result, fails with an exception or
 * is cancelled, once. Listeners added before or after completion are told on their executor
 * (directly when none is given); continuations make new results from this one.
 */
public class PendingResult {

    /**
     * Guards complete, canceled, result, exception and the pending list; listener code never runs
     * while it is held.
     */
    private final Object lock = new Object();
    /**
     * Runnables waiting for completion; flush empties it, and nothing is added once complete is
     * true.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Set once by whichever completing call comes first, and never cleared.
     */
    private boolean complete;
    private boolean canceled;
    /** Whether the work was cancelled (also {@link #isCanceled()}). */
    public volatile boolean isCanceled;
    private Object result;
    private Exception exception;

    public PendingResult() {
    }

    /** A result that has already succeeded. */
    public static PendingResult forResult(Object result) {
        PendingResult task = new PendingResult();
        task.setResult(result);
        return task;
    }

    /** A result that has already failed. */
    public static PendingResult forException(Exception exception) {
        PendingResult task = new PendingResult();
        task.setException(exception);
        return task;
    }

    // ---- Completing ----

    /** Succeeds with the result; throws when already complete. */
    public void setResult(Object value) {
        // Use trySetResult where a second completion is expected; this variant turns one into an
        // IllegalStateException.
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails with the exception; throws when already complete. */
    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Returns false and changes nothing when any outcome was set first, a cancellation included.
     */
    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        // The queued listeners run after the lock is released, so a listener that hands work to
        // another thread reading this result does not wait on this thread.
        flush();
        return true;
    }

    public boolean trySetException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        flush();
        return true;
    }

    /** Cancels the work unless it is already complete. */
    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
            isCanceled = true;
        }
        flush();
        return true;
    }

    /**
     * Copies and clears the queue under the lock, then runs the copies outside it. Because
     * whenComplete checks complete under the same lock, each runnable is either in this copy or
     * runs by itself, never both and never neither.
     */
    private void flush() {
        List<Runnable> toRun;
        synchronized (lock) {
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    /** Runs the action once complete: now when already complete, else at completion. */
    private void whenComplete(Executor executor, Runnable action) {
        // With a null executor the action runs on whichever thread completes this result, or on
        // the caller's thread when it is already complete.
        Runnable onExecutor = executor == null ? action : () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(onExecutor);
                return;
            }
        }
        // Already complete: runs now, either on the caller's thread or handed to the executor.
        onExecutor.run();
    }

    // ---- State ----

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            // A null result still counts as success; only a cancellation or a stored exception
            // makes this false.
            return complete && !canceled && exception == null;
        }
    }

    /** The result; throws when the work is not done, was cancelled, or failed. */
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // Cancellation is checked before the exception, though the two never both hold, since
            // only one completing call can win.
            if (canceled) {
                throw new IllegalStateException("Task was cancelled");
            }
            if (exception != null) {
                // The stored failure is wrapped, so callers catch RuntimeException and read its
                // cause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** The failure, or null. */
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    // ---- Listeners ----

    public PendingResult addOnSuccessListener(SuccessListener listener) {
        return addOnSuccessListener(null, listener);
    }

    public PendingResult addOnSuccessListener(Executor executor, SuccessListener listener) {
        // Runs on every completion but calls the listener only on success; a failure or
        // cancellation passes silently.
        whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public PendingResult addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    public PendingResult addOnFailureListener(Executor executor, FailureListener listener) {
        // A cancellation leaves exception null, so the failure listener is not called for it.
        whenComplete(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
        return this;
    }

    public PendingResult addOnCompleteListener(CompleteListener listener) {
        return addOnCompleteListener(null, listener);
    }

    public PendingResult addOnCompleteListener(Executor executor, CompleteListener listener) {
        // Called for all three outcomes; the listener inspects this result to tell them apart.
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    public PendingResult addOnCanceledListener(Executor executor, CanceledListener listener) {
        whenComplete(executor, () -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
        return this;
    }

    /** {@link #addOnSuccessListener(Executor, SuccessListener)}. */
    public PendingResult addSuccessListener(Executor executor, SuccessListener listener) {
        return addOnSuccessListener(executor, listener);
    }

    /** {@link #addOnFailureListener(FailureListener)}. */
    public PendingResult addFailureListener(FailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    /** {@link #addOnFailureListener(Executor, FailureListener)}. */
    public PendingResult addFailureListener(Executor executor, FailureListener listener) {
        return addOnFailureListener(executor, listener);
    }

    /** {@link #addOnFailureListener(FailureListener)}. */
    public PendingResult addFailure(FailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    /** {@link #addOnCompleteListener(Executor, CompleteListener)}. */
    public PendingResult addCallback(Executor executor, CompleteListener listener) {
        return addOnCompleteListener(executor, listener);
    }

    // ---- Continuations ----

    /**
     * Once this is complete, runs the continuation with it on the executor; the new result is the
     * continuation's answer, or its exception.
     */
    public PendingResult continueWith(Executor executor, TaskContinuation continuation) {
        // The continuation runs whatever the outcome. For example, if this fails with E and the
        // continuation returns "x", next succeeds with "x"; if the continuation rethrows E, next
        // fails with E.
        PendingResult next = new PendingResult();
        whenComplete(executor, () -> {
            try {
                next.trySetResult(continuation.then(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    /**
     * Once this is complete, runs the continuation with it on the executor; the new result follows
     * the result that the continuation answers.
     */
    public PendingResult continueWithTask(Executor executor, TaskContinuation continuation) {
        PendingResult next = new PendingResult();
        whenComplete(executor, () -> {
            try {
                Object answer = continuation.then(this);
                // Only a PendingResult answer is followed; any other answer, null included, fails
                // next with a NullPointerException.
                if (answer instanceof PendingResult) {
                    ((PendingResult) answer).addOnCompleteListener(null, done -> next.follow(done));
                } else {
                    next.trySetException(new NullPointerException("Continuation returned null"));
                }
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    /**
     * Once this succeeds, runs the handler with the result on the executor; the new result follows
     * the handler's result. A failure or cancellation of this passes on unchanged.
     */
    public PendingResult onSuccessTask(Executor executor, JsonResponseHandler handler) {
        PendingResult next = new PendingResult();
        whenComplete(executor, () -> {
            // Order matters: a cancellation is passed on first, then a failure, and only a success
            // reaches the handler.
            if (isCanceled()) {
                next.trySetCanceled();
            } else if (getException() != null) {
                next.trySetException(getException());
            } else {
                try {
                    // Reads the result field directly; it holds the success value because the two
                    // checks above ruled out cancellation and failure.
                    PendingResult inner = handler.handle(result);
                    if (inner == null) {
                        next.trySetException(new NullPointerException("Continuation returned null"));
                    } else {
                        // Registered with no executor, so next completes on whichever thread
                        // completes inner.
                        inner.addOnCompleteListener(null, done -> next.follow(done));
                    }
                } catch (Exception e) {
                    next.trySetException(e);
                }
            }
        });
        return next;
    }

    /** Completes this as the other, completed, result did. */
    private void follow(PendingResult done) {
        // Precondition: done is complete. The try variants are used so that following does
        // nothing, instead of throwing, when this result is already complete.
        if (done.isCanceled()) {
            trySetCanceled();
        } else if (done.getException() != null) {
            trySetException(done.getException());
        } else {
            trySetResult(done.result);
        }
    }
}
