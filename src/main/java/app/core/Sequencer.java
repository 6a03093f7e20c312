/*
 * Stores the counter in an AtomicInteger so that callers can advance it atomically without a lock.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out increasing numbers, from the start value on.
 */
public final class Sequencer {
    public final AtomicInteger next;

    public Sequencer(int start) {
        this.next = new AtomicInteger(start);
    }
}
