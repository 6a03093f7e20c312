/*
 * Binds a two-argument block to a fixed owner. Each invoke call supplies the second argument and
 * returns the block's result directly.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * A block bound to its owner and a mode: invoking it with a value runs the block with the owner
 * and that value and returns what the block returns.
 */
public final class MultiStateSuspendLambda {

    public final Object owner;
    public final Object mode;
    public final BinaryCombiner block;
    public final Continuation<?> completion;

    public MultiStateSuspendLambda(Object owner, Object mode, BinaryCombiner block, Continuation<?> completion) {
        this.owner = owner;
        this.mode = mode;
        this.block = block;
        this.completion = completion;
    }

    public Object invoke(Object value) {
        // The owner is always the block's first argument and the given value its second, e.g.
        // invoke(v) calls block.combine(owner, v).
        return block.combine(owner, value);
    }
}
