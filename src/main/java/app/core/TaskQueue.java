/*
 * A serial executor. Every entry point ends in enqueue, which adds to the tasks deque under the
 * object's lock. It schedules a drain loop on a single worker thread only when none is active.
 * drain polls one task at a time and runs it outside the lock, until the deque is empty. The
 * draining flag, read and written only under the lock, keeps at most one loop alive, and that is
 * what keeps tasks in order. A separate deque of named tasks is polled by other code and run on
 * the Runner's pool.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Runs tasks one after another on its own worker thread, in the order they were queued; a task
 * queued first goes ahead of the waiting ones. Tasks handed over before init wait in pending and
 * are queued by flush. results keeps what processed requests gave back.
 */
public class TaskQueue implements Executor {
    public static final Logger LOGGER = Logger.getLogger(TaskQueue.class.getName());

    /**
     * Guarded by this object's lock: enqueue adds to it and drain removes from it.
     */
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final List<Object> results = new ArrayList<>();
    /**
     * flush takes this list and sets the field to null in one locked step, so each batch is queued
     * only once.
     */
    public ArrayList pending;
    private ExecutorService worker;
    /**
     * This is true from the moment a drain is scheduled until the loop finds the deque empty.
     */
    private boolean draining;

    /** Starts the worker thread; calling it again does nothing. */
    public synchronized void init() {
        if (worker == null) {
            // A single thread, so tasks from this queue never run in parallel.
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public void enqueue(Runnable task) {
        enqueue(task, false);
    }

    /** Queues task, ahead of the waiting tasks when first is true. */
    public synchronized void enqueue(Runnable task, boolean first) {
        // Calling init here means enqueue works even when init was never called first.
        init();
        if (first) {
            tasks.addFirst(task);
        } else {
            tasks.addLast(task);
        }
        // Only the first enqueue after the queue goes idle schedules drain. Later ones just add to
        // tasks, and the running loop picks them up.
        if (!draining) {
            draining = true;
            worker.execute(this::drain);
        }
    }

    public void submit(Runnable task) {
        enqueue(task, false);
    }

    @Override
    public void execute(Runnable task) {
        enqueue(task, false);
    }

    /** Queues the tasks waiting in pending. */
    public void flush() {
        ArrayList waiting;
        synchronized (this) {
            // The list is swapped out under the lock and enqueued outside it, because each enqueue
            // takes the lock itself. A second flush then sees null and does nothing.
            waiting = pending;
            pending = null;
        }
        if (waiting != null) {
            for (Object task : waiting) {
                enqueue((Runnable) task, false);
            }
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = tasks.pollFirst();
                if (task == null) {
                    // draining is cleared in the same locked step as the empty poll. A concurrent
                    // enqueue either adds its task before this poll or finds draining false and
                    // starts a new loop.
                    draining = false;
                    return;
                }
            }
            try {
                // The task runs outside the lock, so it can enqueue more work without waiting on
                // the loop.
                task.run();
            } catch (RuntimeException e) {
                // A RuntimeException is logged and the loop moves on to the next task.
                LOGGER.warning("Task failed: " + e);
            }
        }
    }

    // Named tasks run by a DispatchTask of kind 22 on the runner's threads.
    public final ArrayDeque<QueuedTask> queuedTasks = new ArrayDeque<>();
    public final Runner runner = new Runner();

    /** The next named task, or null when none waits. */
    public synchronized QueuedTask poll() {
        // Returns null when no named task waits. It is synchronized, so callers on different
        // runner threads never take the same entry.
        return queuedTasks.pollFirst();
    }

    public static void runTask(TaskQueue queue, QueuedTask task) {
        // The queue argument is not read; the task runs on the calling thread.
        task.task.run();
    }

    /** The queue that hands this one its tasks: itself. */
    public TaskQueue scheduler() {
        return this;
    }

    /** Tasks are handed over from the main thread only. */
    public void checkMainThread() {
        // Compares this thread's Looper with the main one. A thread with no Looper gets null and
        // fails the check too.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /** The threads that named tasks run on. */
    public static final class Runner {
        /**
         * Core size 0, no upper bound, a 60-second keep-alive and a SynchronousQueue. Each
         * submission gets an idle thread or a new one, and threads left idle for a minute end.
         */
        public final java.util.concurrent.ThreadPoolExecutor executor = new java.util.concurrent.ThreadPoolExecutor(
                0, Integer.MAX_VALUE, 60L, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.SynchronousQueue<>());
    }
}
