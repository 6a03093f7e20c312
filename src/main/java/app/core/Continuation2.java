/*
 * A continuation that passes at most one outcome to delegate. resumeWith and cancel each claim the
 * outcome under the instance lock, and the first to claim wins: a later resume is dropped and a
 * later cancel returns false. cancel also disposes parentHandle, which callers set to link this
 * continuation to a parent job, before resuming delegate with the failure. The context is always
 * delegate's.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * A continuation that can be resumed or cancelled once: after either it is no longer active and
 * further results are dropped. delegate is the continuation it resumes; a reusable one may be
 * claimed again after it ran.
 */
public class Continuation2 implements Continuation<Object> {
    public final Continuation<Object> delegate;
    public final boolean reusable;
    /** The handle by which the parent job tells of its cancellation, or null. */
    public DisposableHandle parentHandle;
    /**
     * Set once, under the lock, by whichever of resumeWith or cancel comes first; nothing here
     * sets it back to false.
     */
    private boolean completed;

    public Continuation2(Continuation<Object> delegate, boolean reusable) {
        this.delegate = delegate;
        this.reusable = reusable;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public synchronized boolean isActive() {
        return !this.completed;
    }

    public boolean isReusable() {
        return this.reusable;
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (this.completed) {
                return;
            }
            // The flag is set inside the lock, but delegate is resumed after leaving it, so
            // delegate's code never runs while this lock is held.
            this.completed = true;
        }
        this.delegate.resumeWith(result);
    }

    /** Ends this continuation with a failure of cause; false when it had already ended. */
    public boolean cancel(Throwable cause) {
        synchronized (this) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
        }
        // The parent link is disposed before delegate resumes, so the parent no longer holds a
        // handle to this ended continuation.
        detachChild();
        // A null cause becomes a plain CancellationException, so delegate always receives a
        // failure with a cause.
        this.delegate.resumeWith(ResultKt.createFailure(cause != null ? cause : new CancellationException()));
        return true;
    }

    /** The cause to cancel with when parentJob (a Job) is cancelled. */
    public Throwable getCancellationCause(Object parentJob) {
        // A Job supplies its own cancellation exception; any other object, including null, gets a
        // CancellationException with a fixed message.
        if (parentJob instanceof Job) {
            return ((Job) parentJob).getCancellationException();
        }
        return new CancellationException("parent job cancelled");
    }

    /** Stops listening to the parent job. */
    public void detachChild() {
        // The handle is read once into a local, disposed, then cleared, so a second call finds
        // null and does nothing.
        DisposableHandle handle = this.parentHandle;
        if (handle != null) {
            handle.dispose();
            this.parentHandle = null;
        }
    }
}
