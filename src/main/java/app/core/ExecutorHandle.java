/*
 * Thin Executor that passes every command unchanged to the executor it was built with.
 */
package app.core;

import java.util.concurrent.Executor;

/** An executor handed to services, which run their work on it. */
public final class ExecutorHandle implements Executor {
    public final Executor executor;

    public ExecutorHandle(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Adds no queueing or thread switch of its own; where and when the command runs is up to
        // the wrapped executor.
        executor.execute(command);
    }
}
