/*
 * Pairs an outer coroutine scope with the channel a producer sends into, and acts as a coroutine
 * scope itself by reporting the outer scope's context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * The scope that a producing block runs in: the coroutine scope it was started from, whose context
 * it shares, and the channel, {@code channel}, that it sends its values to.
 */
public final class ChannelProducerScope implements CoroutineScope {

    public final CoroutineScope scope;
    public final SendChannel<Object> channel;

    public ChannelProducerScope(CoroutineScope scope, SendChannel<Object> channel) {
        this.scope = scope;
        this.channel = channel;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Delegates on every call instead of storing the context, so the result always matches the
        // outer scope.
        return scope.getCoroutineContext();
    }
}
