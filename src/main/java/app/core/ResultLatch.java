/*
 * Wraps a one-count latch so that one thread can block until another thread signals it.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * A one-shot gate: {@link #await()} blocks until another thread calls {@link #open()}.
 */
public final class ResultLatch {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void open() {
        // Calling open more than once has no further effect, and an await that comes after open
        // returns at once.
        latch.countDown();
    }

    /** Waits for {@link #open()}; an interrupt ends the wait early and keeps the flag set. */
    public void await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
