/*
 * Keeps one stream listener as its delegate. The nested interface lists the three things a stream
 * delivers: messages, events, and a close with its status.
 */
package app.core;

/**
 * Hands a stream's messages, events and close on to its delegate listener.
 */
public class ListenerRelay {
    public final Listener delegate;

    public ListenerRelay(Listener delegate) {
        this.delegate = delegate;
    }

    /** Listens to one stream. */
    public interface Listener {
        void onMessage(InboundMessage message);

        void onEvent(StreamEvent event);

        void onClose(Status status);
    }
}
