/*
 * Passes a finished future's outcome to a callback. run calls get, so it blocks unless the future
 * is already done. The value goes to onSuccess and any failure goes to onFailure, with
 * ExecutionException unwrapped to its cause.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs when a future completes and hands its value (or failure) to the callback: a
 * PromiseCallback gets onResult or onFailure, a Runnable is run.
 */
public final class FutureListener implements Runnable {
    public final Future<?> future;
    public final int kind;
    public final Object callback;

    public FutureListener(Future<?> future, int kind, Object callback) {
        this.future = future;
        this.kind = kind;
        this.callback = callback;
    }

    /** Hands a value to the callback: a PromiseCallback's onResult, or a Runnable is run. */
    public void onSuccess(Object value) {
        if (callback instanceof PromiseCallback) {
            ((PromiseCallback) callback).onResult(value);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }

    /** Hands a failure to a PromiseCallback's onFailure. */
    public void onFailure(Throwable e) {
        // A Runnable callback is not run on failure; only a PromiseCallback hears about it.
        if (callback instanceof PromiseCallback) {
            ((PromiseCallback) callback).onFailure(e);
        }
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (InterruptedException | RuntimeException e) {
            onFailure(e);
            return;
        }
        onSuccess(value);
    }
}
