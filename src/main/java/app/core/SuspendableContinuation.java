/*
 * A Java-callable form of kotlinx's cancellable continuation: the constructor passes the delegate
 * and resume mode to the superclass, and takeResult exposes getResult, which is what a
 * hand-written suspending body returns.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The cancellable continuation that a coroutine body suspends on by hand: kotlinx's own
 * implementation, taking the resume mode first and the intercepted continuation second.
 */
public class SuspendableContinuation extends CancellableContinuationImpl<Object> {

    public SuspendableContinuation(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    /**
     * The result to return from the suspending body: the value when the continuation was
     * already resumed, else COROUTINE_SUSPENDED ({@code getResult} is internal to Kotlin callers).
     */
    public Object takeResult() {
        return getResult();
    }
}
