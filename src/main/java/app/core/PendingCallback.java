/*
 * Node of a singly linked chain that pairs a Runnable with the Executor to run it on.
 */
package app.core;

import java.util.concurrent.Executor;

public final class PendingCallback {
    /**
     * Shared node whose runnable and executor are both null.
     */
    public static final PendingCallback EMPTY;
    public final Runnable runnable;
    public final Executor executor;
    /**
     * The only mutable field; it links to the following node.
     */
    public PendingCallback next;

    public PendingCallback(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public PendingCallback() {
        this.runnable = null;
        this.executor = null;
    }

    static {
        EMPTY = new PendingCallback();
    }
}
