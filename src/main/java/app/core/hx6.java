/*
 * Bridges Kotlin's create and invokeSuspend onto o and q. create calls the Object-typed o, which
 * falls through to the Continuation-typed o that a Java subclass overrides.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the suspend lambdas that several bodies share: Kotlin's {@code SuspendLambda} under the
 * name the files use. A subclass names {@code create} {@code o} and {@code invokeSuspend}
 * {@code q}; the coroutine machinery calls the real names, which fall through to these.
 */
public abstract class hx6 extends SuspendLambda {

    public hx6(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /**
     * A fresh copy of this lambda bound to value and completion, ready to run from its start. The
     * Kotlin subclasses override this form (Kotlin reads a Java method whose last parameter is a
     * Continuation as a suspend function); it falls through to the Java subclasses' form below.
     */
    public Continuation o(Object value, Object completion) {
        // The cast selects the Continuation overload; without it, this call would resolve to
        // itself and recurse.
        return o(value, (Continuation) completion);
    }

    /** The same step as the Java subclasses write it. */
    public Continuation o(Object value, Continuation completion) {
        // A subclass that overrides neither form fails here the first time the lambda is created.
        throw new UnsupportedOperationException("no create step in " + getClass().getName());
    }

    /** Runs the body from its current label with the resumed result. */
    public abstract Object q(Object result);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        // The Object cast selects the bridging form, so a Kotlin override of it is reached before
        // the Java one.
        return o(value, (Object) completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return q(result);
    }
}
