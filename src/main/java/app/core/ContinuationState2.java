/*
 * Holds resume state for a SuspendOwner's suspend call: invokeSuspend stores the result, sets
 * label's sign bit, and re-enters owner.continueWith with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ContinuationState2 extends BaseContinuation {
    public final SuspendOwner owner;
    public int label;
    public Object result;

    public ContinuationState2(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}
