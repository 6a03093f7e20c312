/*
 * Hands out new event channels through one static method; the private constructor keeps the class
 * from being instantiated.
 */
package app.core;

/**
 * Makes the event channels that nodes signal through.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    /**
     * A new channel. capacity and onBufferOverflow are the asked-for buffering, and mask marks
     * which of them were left out; the {@link EventChannel} queues every event.
     */
    public static EventChannel create(int capacity, int mask, Object onBufferOverflow) {
        // Each call returns a separate channel, so two callers never share one through this
        // factory.
        return new EventChannel();
    }
}
