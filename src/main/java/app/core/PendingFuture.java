/*
 * Opens the protected set and setException of Guava's AbstractFuture so outside code can complete
 * the future, and narrows addListener to an AdExecutor, which must therefore be an Executor.
 */
package app.core;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed from outside, on Guava's AbstractFuture.
 */
public class PendingFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        // Only the first completion counts; later calls return false.
        return super.set(value);
    }

    /** Adds a listener run on the ad executor when the future completes. */
    public void addListener(Runnable listener, AdExecutor executor) {
        super.addListener(listener, executor);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
