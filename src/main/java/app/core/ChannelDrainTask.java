/*
 * A coroutine body that takes its channel and counter from the hub's handle and extra fields, then
 * polls once for each pending count.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Drains a hub's event channel: takes events until the pending counter falls back to 0.
 */
public final class ChannelDrainTask implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final int kind;
    public final MediaHub hub;
    public final Continuation<?> completion;

    public ChannelDrainTask(int kind, MediaHub hub, Continuation<?> completion) {
        this.kind = kind;
        this.hub = hub;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        EventChannel channel = (EventChannel) hub.handle;
        AtomicInteger pending = (AtomicInteger) hub.extra;
        // The do-while always polls at least once, and each poll is paired with one decrement. For
        // example, a counter at 3 gives three polls and ends at 0.
        do {
            channel.poll();
        } while (pending.decrementAndGet() != 0);
        // Returns Unit without ever suspending.
        return kotlin.Unit.INSTANCE;
    }
}
