/*
 * Wraps a shared flow so Java code can emit interactions either with a continuation or without
 * one.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The interactions of a clickable element (presses, hovers and their ends) as a flow that
 * indications and listeners collect. Emitting suspends only while the buffer is full; the plain
 * {@link #emit(Object)} drops the oldest buffered interaction instead.
 */
public final class InteractionStream {
    /**
     * With no replay, a new collector sees only later interactions, and 16 extra buffer slots hold
     * emissions that collectors have not taken yet.
     */
    public final MutableSharedFlow<Object> interactions =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public Object emit(Object interaction, Continuation continuation) {
        return interactions.emit(interaction, continuation);
    }

    /**
     * tryEmit never suspends; it returns whether the interaction was accepted.
     */
    public boolean emit(Object interaction) {
        return interactions.tryEmit(interaction);
    }
}
