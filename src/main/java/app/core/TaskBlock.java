/*
 * Drives paging from a channel of hints. invoke ignores the scope, turns the channel into a stream
 * and collects it. Each hint, together with the continuation, goes to source.fetch, so pages load
 * one hint at a time, in channel order.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A coroutine of (scope, continuation) that takes the hints out of a channel, one after another,
 * and has the paged source load the pages each one asks for.
 */
public final class TaskBlock implements Function2<Object, Object, Object> {

    public final ReceiveChannel<Object> channel;
    public final PagingEventSource source;
    public final int kind;

    @SuppressWarnings("unchecked")
    public TaskBlock(Object channel, PagingEventSource source, Continuation completion, int kind) {
        this.channel = (ReceiveChannel<Object>) channel;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The collector forwards each hint and its continuation to source.fetch and returns
        // fetch's result as its own.
        FlowCollector<Object> loader = (hint, next) -> source.fetch.invoke(hint, next);
        // The caller's continuation is passed on so collect can suspend. Whatever collect returns
        // is handed back unchanged.
        return StreamOps.collect(StreamOps.receiveAsStream(channel), loader, (Continuation) continuation);
    }
}
