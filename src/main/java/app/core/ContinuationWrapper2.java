/*
 * Continuation frame for SuspendFunctions.callSuspend: on resume it stores the incoming result,
 * sets the top bit of flags and calls callSuspend again with null arguments and itself.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper2 extends BaseContinuation {
    public Serializable sourceKey;
    public Object result;
    public int flags;
    public Iterator iterator;

    public ContinuationWrapper2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return SuspendFunctions.callSuspend(null, null, this);
    }
}
