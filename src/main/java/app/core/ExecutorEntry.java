/*
 * Singly linked node that pairs a Runnable with an Executor. next is the only mutable field.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorEntry {

    /**
     * Shared node whose runnable and executor are both null.
     */
    public static final ExecutorEntry SENTINEL = new ExecutorEntry(null, null);

    public ExecutorEntry next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorEntry(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
