/*
 * Callback that edits an EventBuilder in place before the event is logged.
 */
package app.core;

/**
 * Changes an event's message before it is logged.
 */
public interface EventTransformer {
    void apply(EventBuilder eventBuilder);
}
