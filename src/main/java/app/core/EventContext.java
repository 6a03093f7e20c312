/*
 * Describes one transport destination as immutable fields, and derives copies with another
 * priority.
 */
package app.core;

/**
 * Where stored analytics events go: the backend's name, the priority and the extras of the
 * transport.
 */
public final class EventContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public EventContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    /** The same transport at another priority (its ordinal). */
    public EventContext withPriority(DeliveryPriority priority) {
        // Keeps the same extras array instance. The stored priority is the enum ordinal, e.g. the
        // third constant gives 2.
        return new EventContext(backendName, priority.ordinal(), extras);
    }
}
