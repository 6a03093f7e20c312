/*
 * A contract for a one-shot task. It has read-only queries for outcome and state, cancel, which
 * takes the cancellation's cause, and invokeOnCompletion, whose handler is an untyped Object.
 */
package app.core;

import java.util.concurrent.CancellationException;

/**
 * A task that runs once: whether it succeeded, its result or failure; it may be cancelled, and
 * runs a handler once it completes.
 */
public interface TaskHandle {

    boolean isSuccessful();

    Exception getException();

    Object getResult();

    boolean isCancelled();

    void cancel(CancellationException cause);

    void invokeOnCompletion(Object handler);
}
