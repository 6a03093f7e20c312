/*
 * Holds the context and two executors passed in at construction, and exposes them as public final
 * fields. It only stores them, and the context is kept as a plain Object.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * The Firebase component that hands out the app's tokens; built by the component container with
 * the app context and its background and blocking executors.
 */
public final class TokenProvider {
    public final Object context;
    public final Executor backgroundExecutor;
    public final Executor blockingExecutor;

    public TokenProvider(Object context, Executor backgroundExecutor, Executor blockingExecutor) {
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
    }
}
