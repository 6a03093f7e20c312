/*
 * Passes every collect straight to source, so each collector starts its own collection of source
 * and sees the same values in the same order.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that hands on the values of its source; variant 1 hands on a database count as it comes.
 */
public final class FlowWrapper implements FlowSource {
    public final FlowSource source;
    public final int variant;

    public FlowWrapper(FlowSource source, int variant) {
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return source.collect(collector, continuation);
    }
}
