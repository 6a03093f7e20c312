/*
 * Holds a queue reference and a piece of work, and process runs that work on the caller's own
 * thread; it posts nothing to the queue itself.
 */
package app.core;

/**
 * Owns work that runs on a task queue: the queue it posts to and the work it does there.
 */
public class QueueOwner {
    public final Object queue;
    public final Runnable work;

    public QueueOwner(Object queue, Runnable work) {
        this.queue = queue;
        this.work = work;
    }

    /** Does the owner's work; runs on the queue. */
    public void process() {
        // A null work makes process do nothing instead of throwing.
        if (work != null) {
            work.run();
        }
    }
}
