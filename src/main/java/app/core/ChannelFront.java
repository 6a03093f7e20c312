/*
 * Holds a channel's selector in an atomic reference that starts as the pending marker. It also
 * releases the calls that queued on the channel while no selector was set. Setting the first real
 * selector drains the channel's pending list once and reprocesses each call in list order.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The channel that calls see: it holds the current selector and, once one arrives, lets the
 * waiting calls go on.
 */
public class ChannelFront {
    public final ChannelCore channel;
    /**
     * Starts as the pending marker, so calls made before the first updateSelector find no
     * selector.
     */
    public final AtomicReference<Object> selector = new AtomicReference<>(ChannelCore.PENDING_SELECTOR);

    public ChannelFront(ChannelCore channel) {
        this.channel = channel;
    }

    /** Sets the selector; calls that waited for one are processed again. */
    public void updateSelector(Object newSelector) {
        // getAndSet swaps atomically, so among racing updates only the one that sees the pending
        // marker as the old value drains the list; later updates just replace the selector.
        Object old = selector.getAndSet(newSelector);
        if (old == ChannelCore.PENDING_SELECTOR && channel.pendingCalls != null) {
            // Copying first lets the shared list be set to null before any call runs again.
            ArrayList waiting = new ArrayList(channel.pendingCalls);
            channel.pendingCalls = null;
            // The pending list is gone, so its token is marked not in use.
            channel.inUseTracker.updateInUse(channel.pendingCallsToken, false);
            for (Object call : waiting) {
                ((QueuedCall) call).reprocess();
            }
        }
    }
}
