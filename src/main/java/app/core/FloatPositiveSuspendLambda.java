/*
 * Coroutine lambda that reports whether a float argument is strictly positive. combine unboxes the
 * first argument, uses create to build a fresh instance holding that float, and runs its body at
 * once. The body returns Boolean true only for values above zero, so 0, -0.0 and NaN give false.
 */
package app.core;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class FloatPositiveSuspendLambda extends SuspendLambda implements BinaryCombiner {

    public float value;

    public FloatPositiveSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        return ((FloatPositiveSuspendLambda) create(Float.valueOf(floatValue), (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        AppHelpers.throwOnFailure(obj);
        return Boolean.valueOf(this.value > 0.0f);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        FloatPositiveSuspendLambda te = new FloatPositiveSuspendLambda(2, continuation);
        te.value = ((Number) obj).floatValue();
        return te;
    }
}
