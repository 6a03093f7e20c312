/*
 * Limits how much work runs at once by counting running work under a lock. dispatch queues a task,
 * and tryMoreWork starts queued tasks on the executor until the count reaches limit. Each started
 * task, when it finishes or throws, lowers the count and calls tryMoreWork again, so the queue
 * drains without a separate scheduler. Items given a position are also kept in an ordered list,
 * and those that are Runnable join the same queue.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued work on its executor, at most limit pieces at a time; lifting the limit
 * ({@link DispatchTask} kind 7) lets everything waiting start.
 */
public class Dispatcher {
    public final Executor executor;
    public final Object lock = new Object();
    /**
     * Read under the lock on every tryMoreWork: with a limit of 0 nothing starts, and a raised
     * limit takes effect at the next call.
     */
    public int limit;
    /** The indexed queues whose loaded segments this dispatcher is told of, or null. */
    public TaskQueue2 taskQueue;
    private int running;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    /**
     * A ready Runnable form of tryMoreWork, to post after changing limit so that waiting work
     * starts.
     */
    public final Runnable drainTask = this::tryMoreWork;

    public Dispatcher(Executor executor, int limit) {
        this.executor = executor;
        this.limit = limit;
    }

    public void dispatch(Runnable work) {
        synchronized (lock) {
            pending.add(work);
        }
        // Called after the lock is released; tryMoreWork takes the lock again and starts the work
        // at once if the count is below limit.
        tryMoreWork();
    }

    /** Starts waiting work while fewer than limit pieces run. */
    public void tryMoreWork() {
        synchronized (lock) {
            // For example, limit 2 with three tasks queued starts two of them and leaves the third
            // until one finishes.
            while (running < limit && !pending.isEmpty()) {
                Runnable work = pending.poll();
                running++;
                // Java locks are reentrant, so a task run on this same thread can call tryMoreWork
                // again while the lock is held.
                executor.execute(() -> {
                    try {
                        work.run();
                    } finally {
                        // The count drops in finally, so a task that throws still frees its slot,
                        // and the exception then continues out of the executor's runnable.
                        synchronized (lock) {
                            running--;
                        }
                        tryMoreWork();
                    }
                });
            }
        }
    }

    /** Where the errors of the dispatched work are sent; null while nothing listens. */
    public Transmitter transmitter;

    /** Sends the errors of the dispatched work on. */
    public interface Transmitter {
        void send(TimedException error);
    }

    /** The items handed over by position ({@link ViewUtils#submitItem}), in position order. */
    public final java.util.List<DispatchItem> items = new java.util.ArrayList<>();

    /**
     * Puts the item at the position among the handed-over items (a position past the end adds it
     * last); an item that is also work is run like dispatched work. No flags are defined: 0.
     */
    public void dispatch(DispatchItem item, int position, int flags) {
        synchronized (lock) {
            // The position is clamped: -3 puts the item first, and 10 in a list of 4 appends it.
            items.add(Math.max(0, Math.min(position, items.size())), item);
        }
        // The runnable is queued after the list lock is released, and it counts against limit like
        // any other work.
        if (item instanceof Runnable) {
            dispatch((Runnable) item);
        }
    }
}
