package app.core;

/**
 * A task that is due a given time after it is made; subclasses say what runs then.
 */
public abstract class la2 implements Runnable {

    /** When the task falls due, in nanoseconds of {@link System#nanoTime()}. */
    public final long dueNanos;

    public la2(long delayNanos) {
        dueNanos = System.nanoTime() + delayNanos;
    }

    @Override
    public String toString() {
        return "Delayed[due=" + dueNanos + "]";
    }
}
