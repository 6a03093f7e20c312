/*
 * Wraps a two-argument function so it can be used as a Function2, forwarding each call unchanged.
 * The lock is held by the caller, not here.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs a block of (scope, continuation) whose caller holds a lock around it.
 */
public final class LockedTaskBlock implements Function2<Object, Object, Object> {

    public final Function2<Object, Object, Object> block;

    @SuppressWarnings("unchecked")
    public LockedTaskBlock(Object block, Continuation completion) {
        // A block that is not a Function2 fails here with ClassCastException, not on the first
        // invoke.
        this.block = (Function2<Object, Object, Object>) block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Returns the block's result unchanged.
        return block.invoke(scope, continuation);
    }
}
