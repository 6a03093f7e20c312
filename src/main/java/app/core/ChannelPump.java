/*
 * Runs as a suspendable function that feeds a channel from one of two sources. With a source set,
 * it collects the source's hints and forwards each one through a ForwardingCollector. With a
 * block, it runs the block against such a collector and makes sure the channel is closed however
 * the block ends. The channel closes at once when the block returns or throws, or later through a
 * wrapping continuation when the block suspends.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;

/**
 * Fills a channel, as a coroutine of (scope, continuation). With a paged source (kind 0) it
 * sends the source's access hints into the channel. With a block it runs the block with a
 * collector that sends into the channel, and closes the channel when the block ends.
 */
public final class ChannelPump implements Function2<Object, Object, Object> {

    public final PagingEventSource source;
    public final Channel<Object> channel;
    public final Function2<Object, Object, Object> block;
    /**
     * Passed to each ForwardingCollector; the block constructor always sets 1.
     */
    public final int kind;

    @SuppressWarnings("unchecked")
    public ChannelPump(PagingEventSource source, Object channel, Continuation completion, int kind) {
        this.source = source;
        this.channel = (Channel<Object>) channel;
        this.block = null;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public ChannelPump(Object channel, Function2<Object, Object, Object> block, Continuation completion) {
        this.source = null;
        this.channel = (Channel<Object>) channel;
        this.block = block;
        this.kind = 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        Continuation<Object> completion = (Continuation<Object>) continuation;
        // The source path takes precedence, and the result of collect, including a suspended
        // marker, goes straight back to the caller.
        if (source != null) {
            return StreamOps.collect(source.hints, new ForwardingCollector(kind, channel), completion);
        }
        // When the block suspends, its completion arrives here later, so the channel is closed
        // before the caller resumes.
        Continuation<Object> closing = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                channel.close(null);
                completion.resumeWith(result);
            }
        };
        Object outcome;
        try {
            outcome = block.invoke(new ForwardingCollector(kind, channel), closing);
        } catch (RuntimeException | Error e) {
            channel.close(e);
            throw e;
        }
        // Suspended: the closing continuation will close the channel when the block finishes.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        // The block finished without suspending, so the closing continuation is never called and
        // the channel must be closed here.
        channel.close(null);
        return Unit.INSTANCE;
    }
}
