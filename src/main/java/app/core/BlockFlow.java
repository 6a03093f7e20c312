/*
 * Adapts a producer block to a collectable flow. Each collect builds a channelFlow from the block,
 * buffers it with the stored capacity and overflow policy, and moves the upstream onto the stored
 * context with flowOn. It then collects the result into the given collector. Nothing is cached, so
 * every collect runs the block afresh.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flow whose values a block sends from a producer scope (the coroutines channelFlow), run in
 * the given context with a buffer of capacity values (-2 is the default size).
 */
public final class BlockFlow implements FlowSource {
    public final Function2 block;
    public final CoroutineContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public BlockFlow(Function2 block, CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        // The policy is converted by name, so OverflowPolicy's constants must match
        // BufferOverflow's names or valueOf throws.
        BufferOverflow overflow = BufferOverflow.valueOf(onBufferOverflow.name());
        return FlowKt.flowOn(FlowKt.buffer(FlowKt.channelFlow(block), capacity, overflow), context)
                .collect(collector, continuation);
    }
}
