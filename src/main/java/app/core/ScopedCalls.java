/*
 * Forwards an untyped block to the coroutineScope builder, so a caller that holds only an Object
 * can still run it in a child scope.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Runs a suspend block of (scope, continuation) in a child scope of the caller's coroutine, which
 * ends only when every coroutine that the block started has ended.
 */
public final class ScopedCalls {

    private ScopedCalls() {
    }

    @SuppressWarnings("unchecked")
    public static Object runScoped(Object block, Continuation continuation) {
        // Gives the block's value, or the suspended marker while it waits. A failure in any child
        // cancels the others and is rethrown here.
        return CoroutineScopeKt.coroutineScope((Function2) block, continuation);
    }
}
