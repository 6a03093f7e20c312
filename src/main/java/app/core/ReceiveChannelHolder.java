/*
 * Wraps a single ReceiveChannel in field a so it can be passed around as one object; the reference
 * never changes.
 */
package app.core;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Holds a channel that values are received from ({@code a}).
 */
public final class ReceiveChannelHolder {
    public final ReceiveChannel<Object> a;

    public ReceiveChannelHolder(ReceiveChannel<Object> a) {
        this.a = a;
    }
}
