/*
 * An adapter over CompletableFuture whose setter methods report whether this particular call
 * completed the future.
 */
package app.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future that can be completed from outside and chained: a {@link CompletableFuture} under the
 * names the callers use.
 */
public class ChainableResult extends CompletableFuture<Object> {

    public boolean set(Object value) {
        // Returns false if the future was already completed; the first outcome wins, and later
        // values are dropped.
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    /**
     * Runs the listener on the executor once this future completes, whatever its outcome.
     */
    public void addListener(final Runnable listener, final Executor executor) {
        // whenComplete also fires on exceptional completion or cancellation, and fires at once
        // when the future is already done, so a late listener still runs once.
        whenComplete((value, error) -> executor.execute(listener));
    }
}
