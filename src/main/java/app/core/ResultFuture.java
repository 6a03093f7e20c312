/*
 * Hands one value between threads. A writer calls complete once, and a reader waits on a one-count
 * latch with a timeout, then reads the volatile result.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A result that one thread completes and another waits for, for a limited time.
 */
public final class ResultFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;

    /** Sets the result once; later calls are ignored. */
    public void complete(Object value) {
        synchronized (this) {
            // The check runs under the lock, so two concurrent completes cannot both write and the
            // first value stays.
            if (done.getCount() == 0) {
                return;
            }
            // The value is written before the count down and is volatile, so a reader released by
            // the latch sees it.
            result = value;
            done.countDown();
        }
    }

    /** Waits up to the timeout and returns the result, or null when none came in time. */
    public Object getResult(long timeoutMillis) {
        try {
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then falls through to return whatever result is set so
            // far, which may be null.
            Thread.currentThread().interrupt();
        }
        // A null here can mean a timeout or a completion with null, and the caller cannot tell
        // them apart.
        return result;
    }

    /** The value when it has the expected type, otherwise null (a failure or no answer). */
    public static Object unwrap(Object value, Class type) {
        return type.isInstance(value) ? value : null;
    }
}
