package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps a state up to date with a flow (the sharing job of the coroutines stateIn): the state
 * starts at the initial value and takes each value that the upstream flow sends.
 */
public final class SuspendingTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final StartPolicy started;
    public final FlowSource upstream;
    public final MutableState state;
    public final Object initialValue;

    public SuspendingTask(StartPolicy started, FlowSource upstream, MutableState state, Object initialValue,
            Continuation completion) {
        this.started = started;
        this.upstream = upstream;
        this.state = state;
        this.initialValue = initialValue;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        FlowCollector<Object> into = (value, emitted) -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
        return upstream.collect(into, continuation);
    }
}
