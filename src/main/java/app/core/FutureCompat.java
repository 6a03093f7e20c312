/*
 * Turns any Future into a ChainableResult by copying its outcome once it finishes. It uses the
 * cheapest way to learn of completion: a CompletableFuture's callback, a ListenableFuture's
 * listener, or a blocking thread for a plain Future. Failures are unwrapped to their cause where a
 * wrapper is involved, so chained steps see the original exception.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A chainable view of another future: it completes with the other future's value or failure,
 * once that one is done.
 */
public class FutureCompat extends ChainableResult {

    /** The chainable view of source; a FutureCompat is handed back as it is. */
    public static FutureCompat from(Future<?> source) {
        // Already chainable, so no new wrapper or listener is added.
        if (source instanceof FutureCompat) {
            return (FutureCompat) source;
        }
        FutureCompat view = new FutureCompat();
        if (source instanceof CompletableFuture) {
            ((CompletableFuture<?>) source).whenComplete((value, error) -> {
                if (error != null) {
                    // whenComplete can report a failure wrapped in CompletionException, so its
                    // cause is passed on instead.
                    view.setException(error instanceof java.util.concurrent.CompletionException
                            && error.getCause() != null ? error.getCause() : error);
                } else {
                    view.set(value);
                }
            });
        } else if (source instanceof ListenableFuture) {
            ((ListenableFuture<?>) source).addListener(() -> view.copyFrom(source), DirectExecutor.INSTANCE);
        } else {
            // A plain future tells nobody when it is done, so it is waited for on its own thread.
            new Thread(() -> view.copyFrom(source), "FutureCompat").start();
        }
        return view;
    }

    /** The same as {@link #from(Future)}. */
    public static FutureCompat wrap(Future<?> source) {
        return from(source);
    }

    /** Completes this future as the done (or soon done) source did. */
    private void copyFrom(Future<?> source) {
        try {
            set(source.get());
        } catch (ExecutionException e) {
            // ExecutionException only wraps the task's own failure, so its cause is set;
            // cancellation and interruption reach the Throwable branch unchanged.
            setException(e.getCause() != null ? e.getCause() : e);
        } catch (Throwable e) {
            setException(e);
        }
    }
}
