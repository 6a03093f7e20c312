/*
 * A Function2 whose invoke ignores both arguments, applies the stored offset to the scope
 * synchronously and returns KotlinUnit.INSTANCE, so the block finishes without suspending.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * The block, run as a coroutine, that applies an offset through a controller scope.
 */
public final class ApplyOffsetTask implements kotlin.jvm.functions.Function2 {
    public final ControllerScope scope;
    public final float offset;
    public final Continuation continuation;

    public ApplyOffsetTask(ControllerScope scope, float offset, Continuation continuation) {
        this.scope = scope;
        this.offset = offset;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        scope.applyOffset(offset);
        return KotlinUnit.INSTANCE;
    }
}
