/*
 * Fixes the due time once, at construction, by adding the delay to System.nanoTime: a 1000000 ns
 * delay falls due one millisecond later.
 */
package app.core;

/**
 * A task that is due a given time after it is made; subclasses say what runs then.
 */
public abstract class DelayedTask implements Runnable {

    /** When the task falls due, in nanoseconds of {@link System#nanoTime()}. */
    public final long dueNanos;

    public DelayedTask(long delayNanos) {
        dueNanos = System.nanoTime() + delayNanos;
    }

    @Override
    public String toString() {
        return "Delayed[due=" + dueNanos + "]";
    }
}
