/*
 * Delivers this event to a listener only if the listener is a Consumer, passing the event object
 * with its kind code.
 */
package app.core;

import java.util.function.Consumer;

/**
 * A listener event tagged with a kind code. A listener that is a Consumer receives the event itself;
 * other listeners are skipped.
 */
public class KindedEvent implements ListenerEvent {
    public final int kind;

    public KindedEvent(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Object listener) {
        // Listeners of any other type are skipped without error.
        if (listener instanceof Consumer) {
            ((Consumer<Object>) listener).accept(this);
        }
    }
}
