/*
 * Delivers states first in, first out through an unbounded, thread-safe queue, so send never
 * blocks.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of states that a {@link HolderOwner} receives, in the order they were sent.
 */
public final class HolderEvents {

    private final LinkedBlockingQueue<HolderState> queue = new LinkedBlockingQueue<>();

    public void send(HolderState state) {
        queue.add(state);
    }

    /** Takes the next state, waiting until one is sent. */
    public HolderState receive() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, then the wait ends with an unchecked
            // CancellationException.
            Thread.currentThread().interrupt();
            throw new java.util.concurrent.CancellationException("interrupted while receiving");
        }
    }
}
