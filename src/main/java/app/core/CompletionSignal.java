/*
 * One-shot signal: the first signal() releases threads waiting on the latch, and later calls
 * change nothing.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Tells a waiting thread that a step finished.
 */
public final class CompletionSignal {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void signal() {
        latch.countDown();
    }
}
