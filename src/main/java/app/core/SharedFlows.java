/*
 * A static factory for event flows.
 */
package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Creates the hot event streams of the view models.
 */
public final class SharedFlows {

    private SharedFlows() {
    }

    /**
     * A new EventFlow with the default settings: no replay, no extra buffer, and emitters that
     * suspend until every collector took the event. mask marks the settings left at their
     * defaults (7: all of them) and unused stands in for the defaults' marker.
     */
    public static EventFlow create(int mask, Object unused) {
        // With no replay and no buffer, an event emitted while nobody collects is not kept for
        // later collectors.
        MutableSharedFlow<Object> flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        return new EventFlow(flow);
    }
}
