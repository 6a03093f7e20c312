package app.core;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Holds a channel that values are received from ({@code a}).
 */
public final class sh0 {
    public final ReceiveChannel<Object> a;

    public sh0(ReceiveChannel<Object> a) {
        this.a = a;
    }
}
