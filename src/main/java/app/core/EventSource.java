/*
 * Holds an event's source value, an optional error Dispatcher, and a shared flow of interactions.
 * The flow has no replay and 16 buffer slots with DROP_OLDEST: a new collector sees no past
 * interactions, and emitting never suspends because the oldest buffered item is dropped instead.
 */
package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Where an event came from, with the value it carries to the listeners. As a draw node's owner it
 * is also the source of the interactions (presses, hovers, their ends) that the node collects.
 */
public final class EventSource {
    public final Object value;
    /**
     * Null until a caller assigns it; nothing in this class sets it.
     */
    public Dispatcher dispatcher;
    /** The interactions this source emits; a draw node collects them while attached. */
    public final MutableSharedFlow<Object> interactions =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public EventSource(Object value) {
        this.value = value;
    }

    /** Receives the errors that the source reports. */
    public interface Dispatcher {
        void dispatch(TimedException error);
    }
}
