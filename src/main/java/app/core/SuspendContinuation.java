/*
 * Coroutine continuation frame. On resumption it stores the result, flags the label and calls the
 * owner's process method again with this frame, so the work carries on from the saved label.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public final SuspendOwner owner;
    public int label;

    public SuspendContinuation(SuspendOwner coroutineOwner, Continuation<Object> completion) {
        super(completion);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on this resumption path.
        return this.owner.process(null, this);
    }
}
