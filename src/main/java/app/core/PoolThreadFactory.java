/*
 * Names threads with a per-factory counter, marks them daemon and gives all of them one fixed
 * priority.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads of a background pool, each with the given thread priority.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Example: the first thread is asm-pool-1 and the second asm-pool-2; the atomic counter
        // keeps names unique across concurrent calls.
        Thread thread = new Thread(runnable, "asm-pool-" + count.incrementAndGet());
        thread.setDaemon(true);
        // Thread.setPriority throws IllegalArgumentException outside MIN_PRIORITY to MAX_PRIORITY.
        thread.setPriority(priority);
        return thread;
    }
}
