/*
 * A one-shot completion cell. The state starts as ACTIVE, and the first call to complete, fail or
 * cancel replaces it. Later calls return false and change nothing. The state itself is the result;
 * a Failure or CancelledState wraps an exception. Handlers registered before the end are queued
 * under a lock and run once finish sets the state. Handlers registered after the end run at once,
 * on the caller's thread.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * A task that completes once: its state is ACTIVE until it ends with a result, a failure or a
 * {@link CancelledState}. Completion handlers (Kotlin functions of the cause, or Runnables) run
 * once it ends, at once when it has ended already.
 */
public abstract class AbstractTask {
    /** The state of a task that has not ended. */
    public static final Object ACTIVE = new Object();

    /**
     * volatile, so the getters, which read it without the lock, see the state set by finish on
     * another thread.
     */
    public volatile Object state = ACTIVE;
    /**
     * Guarded by its own monitor. It holds only the handlers still waiting for the end.
     */
    private final List<Object> handlers = new ArrayList<>();

    /** The failure that a task ended with. */
    public static final class Failure {
        public final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }
    }

    public boolean isComplete() {
        return state != ACTIVE;
    }

    public boolean isSuccessful() {
        Object current = state;
        // Any ended state that is not a Failure or CancelledState counts as success. For example,
        // complete(null) makes isComplete and isSuccessful true, and getResult returns null.
        return current != ACTIVE && !(current instanceof Failure) && !(current instanceof CancelledState);
    }

    public Exception getException() {
        Object current = state;
        if (current instanceof Failure) {
            return ((Failure) current).exception;
        }
        // Gives the failure's exception or the cancellation cause; a success or a running task
        // gives null.
        return current instanceof CancelledState ? ((CancelledState) current).cause : null;
    }

    /** The result of a successful task; null while it runs or when it did not succeed. */
    public Object getResult() {
        return isSuccessful() ? state : null;
    }

    public void cancel(CancellationException cause) {
        finish(new CancelledState(cause));
    }

    /** Ends the task with its result; false when it had ended already. */
    public boolean complete(Object result) {
        return finish(result);
    }

    /** Ends the task with a failure; false when it had ended already. */
    public boolean fail(Exception exception) {
        return finish(new Failure(exception));
    }

    public void invokeOnCompletion(Object handler) {
        // The check and the add share the lock with finish, so a handler cannot be added after
        // finish has taken its copy and then be lost.
        synchronized (handlers) {
            if (state == ACTIVE) {
                handlers.add(handler);
                return;
            }
        }
        // The task has already ended, so the handler runs now, outside the lock.
        notifyHandler(handler);
    }

    private boolean finish(Object newState) {
        List<Object> toNotify;
        synchronized (handlers) {
            // Only the first ending wins; the state never changes again after it.
            if (state != ACTIVE) {
                return false;
            }
            state = newState;
            // The handlers are copied and cleared under the lock but run after it is released, so
            // a handler may call back into the task without holding the lock.
            toNotify = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Object handler : toNotify) {
            notifyHandler(handler);
        }
        return true;
    }

    private void notifyHandler(Object handler) {
        // A Kotlin Function1 receives the cause, which is null on success. A Runnable runs with no
        // argument. Handlers of any other type are ignored.
        if (handler instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) handler).invoke(getException());
        } else if (handler instanceof Runnable) {
            ((Runnable) handler).run();
        }
    }
}
