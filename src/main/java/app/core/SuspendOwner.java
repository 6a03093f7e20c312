/*
 * Declares the entry points that suspend continuations call back into when they resume. Each takes
 * the continuation as its last argument and returns either a value or the suspension marker, so a
 * caller must tell the two apart before using the result.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * The owner of suspend functions whose continuations (ContinuationImpl, ContinuationImpl2,
 * ContinuationState2, SuspendCallContinuation, SuspendContinuation, SuspendContinuation2) re-enter
 * it on resume. Each method is one suspend function: it takes its argument, if any, and the
 * continuation, and returns the result or the suspended marker.
 */
public interface SuspendOwner {

    Object execute(Object argument, Continuation continuation);

    Object execute(Continuation continuation);

    Object process(Object argument, Continuation continuation);

    Object continueFrom(Continuation continuation);

    Object continueWith(Object argument, Continuation continuation);

    Object resumeWith(Continuation continuation);
}
