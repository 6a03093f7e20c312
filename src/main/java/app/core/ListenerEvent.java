/*
 * One delivery action, run once for each listener the event is handed to.
 */
package app.core;

/**
 * An event that can be handed to each registered listener.
 */
public interface ListenerEvent {

    void invoke(Object listener);
}
