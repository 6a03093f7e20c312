/*
 * Holds the handler on which the answers to event requests are posted.
 */
package app.core;

import android.os.Handler;

/**
 * Hands event requests to the client that registers them, with the handler that the answers
 * are delivered on.
 */
public final class EventBridge {
    public final Handler handler;

    public EventBridge(Handler handler) {
        this.handler = handler;
    }
}
