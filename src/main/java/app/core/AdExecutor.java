/*
 * Forwards every command unchanged to the wrapped executor, so threading, order and rejection are
 * exactly those of the delegate.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Runs ad callbacks on the given executor.
 */
public final class AdExecutor implements Executor {
    private final Executor delegate;

    public AdExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
