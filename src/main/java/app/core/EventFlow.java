/*
 * Wraps a kotlinx MutableSharedFlow so that events can be emitted and collected through the
 * FlowSource interface.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * A hot stream of events that several collectors share: emit or tryEmit sends an event to every
 * current collector, keeping the number of recent events that the shared flow replays.
 */
public final class EventFlow implements FlowSource {
    public final MutableSharedFlow<Object> flow;

    public EventFlow(MutableSharedFlow<Object> flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        // As with any shared flow, collection does not complete normally; it runs until the
        // collecting coroutine is cancelled.
        return flow.collect(collector, continuation);
    }

    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // May suspend while the flow's buffer is full.
        return flow.emit(value, continuation);
    }

    public final boolean tryEmit(Object value) {
        // Returns false instead of suspending when the event cannot be buffered.
        return flow.tryEmit(value);
    }
}
