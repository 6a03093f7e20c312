/*
 * Wraps one Flow; b passes the collector and the continuation straight to collect.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The upstream of a transformed flow: a thin wrapper of a coroutines Flow whose b collects it.
 */
public final class UpstreamFlow {

    private final Flow<Object> flow;

    public UpstreamFlow(Flow<Object> flow) {
        this.flow = flow;
    }

    /** Collects the flow into the collector; Unit when done, or the suspension marker. */
    @SuppressWarnings("unchecked")
    public Object b(FlowCollector<Object> collector, Continuation<?> continuation) {
        // The unchecked cast hands the continuation on as a Unit continuation, and the result is
        // whatever collect returns.
        return flow.collect(collector, (Continuation<? super kotlin.Unit>) continuation);
    }
}
