/*
 * Flow source that stores a transform, an upstream source and buffer settings. On collect it hands
 * the work to the kotlinx transformLatest operator over the source, passing the stored transform.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Runs transform on each value of source, cancelling the run for the previous value when a new
 * one arrives, and hands on what the transform emits (the coroutines transformLatest).
 */
public final class TransformingFlow implements FlowSource {
    public final SuspendTask transform;
    public final FlowSource source;
    public final CoroutineContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public TransformingFlow(SuspendTask transform, FlowSource source, CoroutineContext context, int capacity,
            OverflowPolicy onBufferOverflow) {
        this.transform = transform;
        this.source = source;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        // Builds a fresh transformLatest flow on each collect, so every collector gets its own
        // collection of the source. A new upstream value cancels the transform running for the
        // previous value before the transform runs for the new one.
        return FlowKt.transformLatest(source, transform).collect(collector, continuation);
    }
}
