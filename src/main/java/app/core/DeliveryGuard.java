/*
 * Pairs a receiver with a volatile closed flag, so a change to closed on one thread is seen by
 * other threads.
 */
package app.core;

/** Hands values to its receiver until it is closed. */
public class DeliveryGuard {
    public volatile boolean closed;
    public final Receiver receiver;

    public DeliveryGuard(Receiver receiver) {
        this.receiver = receiver;
    }

    /** Takes delivered values. */
    public interface Receiver {
        void deliver(Object value, DeliveryInfo info);
    }
}
