/*
 * Releases a thread waiting on the latch whether the font load succeeds or fails, so the waiter
 * does not block on a failure.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down once the emoji font finished loading, whether it loaded or failed.
 */
public final class LatchCallback {
    public final CountDownLatch latch;

    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    public final void onInitialized() {
        latch.countDown();
    }

    public final void onFailed(Throwable throwable) {
        // The error itself is dropped; counting down once the latch is at zero does nothing.
        latch.countDown();
    }
}
