/*
 * Adapts a two-argument delegate into a suspend function: the COROUTINE_SUSPENDED marker passes
 * through so the caller suspends, and any other result is replaced by Unit.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class SuspendAdapter implements SuspendFunction2 {
    public final SuspendDelegate delegate;

    public SuspendAdapter(SuspendDelegateSource delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        Object result = this.delegate.combine(obj, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
