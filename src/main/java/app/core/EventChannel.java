package app.core;

import java.util.ArrayDeque;

/**
 * An unbounded queue of events that can be closed; offer answers the event when taken, a
 * ClosedResult once closed. As an event sink, send offers the event.
 */
public final class EventChannel implements EventSink {
    private final ArrayDeque<Object> events = new ArrayDeque<>();
    private boolean closed;
    private Throwable cause;

    public synchronized Object offer(Object event) {
        if (closed) {
            return new ClosedResult(cause);
        }
        events.add(event);
        return event;
    }

    @Override
    public void send(Object event) {
        offer(event);
    }

    /** The next event, or null when there is none. */
    public synchronized Object poll() {
        return events.poll();
    }

    public synchronized void close(Throwable cause) {
        this.closed = true;
        this.cause = cause;
    }
}
