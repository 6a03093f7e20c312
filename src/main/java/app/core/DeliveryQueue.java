/*
 * Appends to a lock-free ConcurrentLinkedQueue, so deliver can be called from several threads and
 * items come out first in, first out.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds delivered items in order until they are taken.
 */
public class DeliveryQueue {
    public final ConcurrentLinkedQueue<Object> delivered = new ConcurrentLinkedQueue<>();

    public void deliver(Object item) {
        delivered.add(item);
    }
}
