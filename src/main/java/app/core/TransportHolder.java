/*
 * Keeps an EventContext, stored under the wider Object type and fixed at construction.
 */
package app.core;

/**
 * Holds the transport that the app's events are sent through: its {@link EventContext}.
 */
public final class TransportHolder {
    public final Object context;

    public TransportHolder(EventContext context) {
        this.context = context;
    }
}
