/*
 * Wraps one receive from a holder's channel as a suspend block. When invoked with a scope and a
 * continuation, it hands the continuation to the channel's receive.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspend block of a scope (variant 24): receives the next value of the target's channel, an
 * {@link ReceiveChannelHolder}.
 */
public final class ChannelReceiveBlock implements Function2<Object, Continuation<?>, Object> {
    public final int variant;
    public final Object target;
    public final Continuation<?> completion;

    public ChannelReceiveBlock(int variant, Object target, Continuation<?> completion) {
        this.variant = variant;
        this.target = target;
        this.completion = completion;
    }

    /** The next value, or the suspended marker while none has come. */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Continuation<?> continuation) {
        // target must be a ReceiveChannelHolder, or the cast throws ClassCastException; the
        // receive's own result, value or suspended marker, is returned unchanged.
        return ((ReceiveChannelHolder) target).a.receive((Continuation<Object>) continuation);
    }
}
