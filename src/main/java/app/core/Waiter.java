/*
 * Records the thread that constructs it; volatile fields let other threads read and relink it.
 */
package app.core;

/**
 * A thread waiting on a future, linked to the next waiter.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        this.thread = Thread.currentThread();
    }
}
