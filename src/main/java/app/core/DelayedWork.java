/*
 * Holds a Runnable; e runs it synchronously each time it is called.
 */
package app.core;

/**
 * Work run once a wait is over ({@code e} runs it).
 */
public final class DelayedWork {
    public final Runnable a;

    public DelayedWork(Runnable a) {
        this.a = a;
    }

    public void e() {
        a.run();
    }
}
