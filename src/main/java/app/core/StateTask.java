/*
 * A coroutine body that collects a StateFlow and writes each emitted number into the target's
 * scale as a float. Because a StateFlow never completes, invoke stays suspended in collect until
 * the collecting coroutine is cancelled. The continuation given to the constructor is not kept;
 * invoke receives its own continuation and hands it to StreamOps.collect.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A coroutine body that keeps a target in step with a state. Variant 19 collects the animation
 * duration scale and sets each new value as the target's scale factor, until it is cancelled.
 */
public final class StateTask implements Function2<Object, Object, Object> {
    public final StateFlow<?> state;
    public final ScaleTarget target;
    public final int variant;

    public StateTask(StateFlow<?> state, ScaleTarget target, Continuation<Object> completion, int variant) {
        this.state = state;
        this.target = target;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        FlowCollector<Object> collector = (value, cont) -> {
            // Each value must be a Number, or the cast throws ClassCastException.
            target.getScale().setFloatValue(((Number) value).floatValue());
            return Unit.INSTANCE;
        };
        return StreamOps.collect(state, collector, (Continuation) continuation);
    }
}
