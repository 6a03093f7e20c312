/*
 * Immutable holder for the executor that response and failure callbacks run on; a null executor is
 * not rejected.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Holds the executor that a call's response and failure callbacks are delivered on.
 */
public final class CallbackExecutorHolder {
    public final Executor executor;

    public CallbackExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
