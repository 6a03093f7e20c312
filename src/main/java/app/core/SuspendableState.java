/*
 * Holds the state of one suspended call. On resume it stores the result, sets the sign bit of
 * flags, and reenters the suspending operation with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendableState extends BaseContinuation {
    public Flow source;
    public Object result;
    public int flags;

    public SuspendableState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendOps.run(null, this);
    }
}
