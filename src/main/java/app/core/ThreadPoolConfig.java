/*
 * Holds a process-wide image thread count. It is volatile so that a change made on one thread is
 * seen by the others.
 */
package app.core;

/**
 * Settings of the app's worker pools; the image pipeline reads how many threads it may use.
 */
public final class ThreadPoolConfig {
    /** The number of threads that decode images. */
    public static volatile long imageThreads = 2L;

    private ThreadPoolConfig() {
    }

    /** Sets the number of image threads; values below 1 mean 1. */
    public static void configureImageThread(long count) {
        // Low values are clamped, so 0 or -3 become 1, while 8 stays 8.
        imageThreads = Math.max(1L, count);
    }
}
