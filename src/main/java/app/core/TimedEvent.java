/*
 * Holds only the event's uptime in milliseconds, fixed at construction.
 */
package app.core;

/**
 * An input event and the uptime, in milliseconds, at which it happened.
 */
public final class TimedEvent {

    public final long timeMillis;

    public TimedEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
