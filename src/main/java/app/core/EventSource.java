package app.core;

/**
 * Where an event came from, with the value it carries to the listeners.
 */
public final class EventSource {
    public final Object value;
    public Dispatcher dispatcher;

    public EventSource(Object value) {
        this.value = value;
    }

    /** Receives the errors that the source reports. */
    public interface Dispatcher {
        void dispatch(TimedException error);
    }
}
