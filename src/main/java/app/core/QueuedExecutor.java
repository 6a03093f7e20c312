/*
 * Serialises commands on top of another executor. execute wraps and queues a command, and
 * scheduleNext hands the queue head to the underlying executor, so at most one wrapped command is
 * with it at a time. Both methods lock this object, which guards tasks and active.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the commands given to it one after another on the executor it wraps. Each command is
 * wrapped in a TaskRunnable2 (kind 8) that schedules the next one when it ends, even when it
 * throws.
 */
public final class QueuedExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    /**
     * The wrapped command now with the executor, or null when there is none; a null here is what
     * lets execute start the chain.
     */
    private Runnable active;

    public QueuedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new TaskRunnable2(command, 8, this));
        // When a command is already active, its wrapper calls scheduleNext on finishing, so this
        // one just waits in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next queued command to the executor, or marks the queue idle. */
    public synchronized void scheduleNext() {
        // Polling and assigning in one locked step keeps active and the queue consistent; an empty
        // queue leaves active null.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
