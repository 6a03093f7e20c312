/*
 * Names each thread from the pool kind and a running count: kind 2 gives worker-2-0, then
 * worker-2-1, and kind 3 gives waveform-decode-0. newThread is synchronized, so each count is used
 * once.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the background threads of a worker pool: daemon threads at background priority, named
 * after the pool (kind 3 decodes waveforms).
 */
public final class WorkerThreadFactory implements ThreadFactory {

    public final int kind;
    public int count;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // Set inside the new thread's body, because the one-argument setThreadPriority changes
            // the priority of the calling thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, (kind == 3 ? "waveform-decode-" : "worker-" + kind + "-") + count++);
        thread.setDaemon(true);
        return thread;
    }
}
