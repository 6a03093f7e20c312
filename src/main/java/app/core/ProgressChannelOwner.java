package app.core;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Owns the channel that a task's progress values are sent through.
 */
public final class ProgressChannelOwner {

    @SuppressWarnings("unchecked")
    public final Channel<Object> channel = ChannelKt.Channel(Channel.BUFFERED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
}
