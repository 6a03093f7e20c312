/*
 * Creates threads named prefix-N, where N counts up from 1 per factory. Each thread is marked
 * daemon or not as configured.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named after a prefix and a running number, daemon threads when asked.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    public NamedThreadFactory(int kind, String name) {
        // Threads from this constructor are never daemon threads.
        this(name, false);
    }

    public NamedThreadFactory(int kind) {
        // Names take the form app-worker-kind-N, e.g. kind 3 gives app-worker-3-1, then
        // app-worker-3-2.
        this("app-worker-" + kind, false);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet starts at 1 and keeps numbers distinct even when threads are created
        // concurrently.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
