package app.core;

/**
 * Where an event came from, with the value it carries to the listeners.
 */
public final class EventSource {
    public final Object value;

    public EventSource(Object value) {
        this.value = value;
    }
}
