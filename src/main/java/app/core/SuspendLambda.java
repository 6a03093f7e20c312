/*
 * Exposes Kotlin's internal SuspendLambda as a public base class, passing arity and completion
 * straight through.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Base of the suspend lambdas of the Kotlin files of this package: Kotlin's own
 * {@code SuspendLambda}, which Kotlin code outside the standard library may not name, under a
 * public name.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    /**
     * arity is the number of parameters the lambda takes.
     */
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
