package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A suspend transform of a flow value, given the collector to emit to; kind 4 (the project
 * dashboard) hands the state on as it is. The emit is the last call, so its suspension passes
 * straight to the caller.
 */
public final class SuspendTask implements Function3<FlowCollector<Object>, Object, Continuation<? super kotlin.Unit>, Object> {
    public final int kind;
    public final Object target;
    public final Continuation completion;

    public SuspendTask(int kind, Object target, Continuation completion) {
        this.kind = kind;
        this.target = target;
        this.completion = completion;
    }

    @Override
    public Object invoke(FlowCollector<Object> collector, Object value, Continuation<? super kotlin.Unit> continuation) {
        return collector.emit(value, continuation);
    }
}
