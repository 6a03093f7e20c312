/*
 * Coroutine lambda that takes a Boolean and a continuation and resolves to the Boolean's negation
 * without ever suspending. combine builds a fresh instance through create, which stores the flag
 * in value, and then runs invokeSuspend on that instance at once.
 */
package app.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class InvertBooleanContinuation extends SuspendLambda implements BinaryCombiner {
    public boolean value;

    @Override
    public Object combine(Object obj, Object obj1) {
        boolean booleanValue = ((Boolean)obj).booleanValue();
        return ((InvertBooleanContinuation)
                create(booleanValue, (Continuation)obj1)).invokeSuspend(KotlinUnit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InvertBooleanContinuation lambda = new InvertBooleanContinuation(2, continuation);
        lambda.value = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to AppHelpers.throwOnFailure before the stored flag is negated and
        // returned boxed.
        AppHelpers.throwOnFailure(obj);
        return !this.value;
    }

    public InvertBooleanContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
