/*
 * Adapts a TaskQueue2 to Runnable: each run asks that queue to run its next piece of work, and
 * kind is only stored.
 */
package app.core;

/**
 * Posted to run the next piece of work of a TaskQueue2 (kind 1).
 */
public final class QueueTask implements Runnable {
    public final TaskQueue2 queue;
    public final int kind;

    public QueueTask(TaskQueue2 queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.queue.runNext();
    }
}
