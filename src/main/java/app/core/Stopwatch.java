/*
 * A simple monotonic timer based on System.nanoTime.
 */
package app.core;

/**
 * Measures the time passed since it was started, in nanoseconds.
 */
public final class Stopwatch {
    private boolean running;
    private long startNanos;

    public Stopwatch start() {
        running = true;
        startNanos = System.nanoTime();
        return this;
    }

    public long elapsedNanos() {
        // Returns 0 before start; calling start again restarts the count from the new time.
        return running ? System.nanoTime() - startNanos : 0;
    }
}
