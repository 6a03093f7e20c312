/*
 * Collects the source's events into a forwarding collector that sends each one into the given
 * channel. The kind is passed along to that collector.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Sends every page event of a source into the producer scope that collects the source.
 */
public final class PageEventForwarder implements Function2<Object, Object, Object> {

    public final PagingEventSource source;
    public final SendChannel<Object> scope;
    public final int kind;

    @SuppressWarnings("unchecked")
    public PageEventForwarder(PagingEventSource source, Object scope, Continuation completion, int kind) {
        this.source = source;
        // The scope object must be a SendChannel, or the cast throws ClassCastException.
        this.scope = (SendChannel<Object>) scope;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object launchScope, Object continuation) {
        // Returns whatever collect returns, which may be the suspension marker when collection
        // suspends.
        return StreamOps.collect(source.events, new ForwardingCollector(kind, scope), (Continuation) continuation);
    }
}
