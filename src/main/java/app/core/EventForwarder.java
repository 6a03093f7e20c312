/*
 * Holds the listener that each recorded event's value is passed to.
 */
package app.core;

/**
 * Hands the value of each recorded event on to its listener ({@link DispatchTask3} kind 2).
 */
public final class EventForwarder {
    public final Listener listener;

    public EventForwarder(Listener listener) {
        this.listener = listener;
    }

    /** Told the value of each event. */
    public interface Listener {
        /**
         * Receives the value alone, not the event that carried it.
         */
        void onEvent(Object value);
    }
}
