/*
 * Runs each command synchronously inside execute, so an exception from the command reaches the
 * caller and execute returns only after the command has finished.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor(0);

    public final int variant;

    public InlineExecutor(int variant) {
        this.variant = variant;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
