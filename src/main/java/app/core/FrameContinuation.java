/*
 * Continuation that reports the given ExecutionContext as its coroutine context and passes every
 * result, whether success or failure, straight to the wrapped frame's resumeWith.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation a block runs with inside a snapshot frame: it resumes the frame's caller, and
 * reports the frame's context as its own.
 */
public final class FrameContinuation implements Continuation {
    public final Continuation frame;
    public final ExecutionContext context;

    public FrameContinuation(Continuation frame, ExecutionContext context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        // The ExecutionContext is returned as a CoroutineContext, so it must implement that type.
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        frame.resumeWith(result);
    }
}
