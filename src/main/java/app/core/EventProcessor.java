package app.core;

/** Processes the events that an {@link EventBuilder} makes, before they reach the sink. */
public interface EventProcessor {

    /** The event as processed; an event to drop gives null. */
    Object process(Object event);
}
