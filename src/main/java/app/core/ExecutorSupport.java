/*
 * ThreadFactory for the card renderer's background work: each thread lowers its own priority
 * before running its task and is marked as a daemon.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the background threads of the card renderer: daemon threads of low priority, numbered in
 * their names.
 */
public final class ExecutorSupport implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public ExecutorSupport(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // Set inside the new thread because Process.setThreadPriority with one argument
            // changes the calling thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "card-render-" + count.incrementAndGet());
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
