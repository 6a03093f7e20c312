/*
 * Immutable relay holding one Callback, which takes request events and result events through
 * separate methods.
 */
package app.core;

/** Hands request and result events on to its callback. */
public final class CallbackRelay {
    public final Callback callback;

    public CallbackRelay(Callback callback) {
        this.callback = callback;
    }

    /** The receiving side of the relay. */
    public interface Callback {
        void handleRequest(RequestEvent event);

        void handleResult(ResultEvent event);
    }
}
