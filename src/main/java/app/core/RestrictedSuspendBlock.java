/*
 * Adapts Kotlin's restricted suspend lambda base for blocks that take two parameters, so
 * subclasses pass only their completion.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Base of the two-argument suspend blocks whose receiver restricts what they may suspend on:
 * Kotlin's {@code RestrictedSuspendLambda} under the name the files use.
 */
public abstract class RestrictedSuspendBlock extends kotlin.coroutines.jvm.internal.RestrictedSuspendLambda {

    public RestrictedSuspendBlock(Continuation<Object> completion) {
        // The arity of 2 is fixed here to match the two-argument blocks.
        super(2, completion);
    }
}
