/*
 * Acts as a two-argument Kotlin lambda that only sets a shared flag and returns Unit at once. The
 * creator keeps the same BooleanHolder and can check afterwards whether collection began.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Marks, when a flow starts being collected, that it was collected.
 */
public final class CollectedFlagSetter implements Function2<Object, Object, Object> {

    public final int arity;
    public final BooleanHolder collected;

    public CollectedFlagSetter(int arity, BooleanHolder collected, Continuation completion) {
        this.arity = arity;
        this.collected = collected;
    }

    @Override
    public Object invoke(Object collector, Object continuation) {
        // The flag is written on whichever thread invokes this.
        collected.enabled = true;
        return Unit.INSTANCE;
    }
}
