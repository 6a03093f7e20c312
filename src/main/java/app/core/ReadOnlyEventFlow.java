/*
 * Exposes a FlowSource only through SharedFlow's read side. getReplayCache and collect are
 * forwarded, and no emit method is offered, so holders of this view cannot send events.
 */
package app.core;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * The read-only view of an EventFlow (or of any shared flow source) that a view model hands out:
 * collectors receive the events, only the owner emits them.
 */
public final class ReadOnlyEventFlow implements SharedFlow<Object>, FlowSource {
    public final FlowSource source;

    public ReadOnlyEventFlow(FlowSource source) {
        this.source = source;
    }

    @Override
    public List<Object> getReplayCache() {
        // An EventFlow is asked for its inner flow's replay cache, and other shared flows answer
        // for themselves. A plain flow source has no cache, so the list is empty.
        if (source instanceof EventFlow) {
            return ((EventFlow) source).flow.getReplayCache();
        }
        return source instanceof SharedFlow ? ((SharedFlow<Object>) source).getReplayCache() : java.util.Collections.emptyList();
    }

    // Raw parameters: the shared flow's collect and the plain flow's collect erase to this one.
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collection goes straight to the source and suspends as the source does.
        return source.collect(collector, continuation);
    }
}
