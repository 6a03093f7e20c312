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

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final List<Object> results = new ArrayList<>();
    public ArrayList pending;
    private ExecutorService worker;
    private boolean draining;

    /** Starts the worker thread; calling it again does nothing. */
    public synchronized void init() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public void enqueue(Runnable task) {
        enqueue(task, false);
    }

    /** Queues task, ahead of the waiting tasks when first is true. */
    public synchronized void enqueue(Runnable task, boolean first) {
        init();
        if (first) {
            tasks.addFirst(task);
        } else {
            tasks.addLast(task);
        }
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
                    draining = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                LOGGER.warning("Task failed: " + e);
            }
        }
    }
}
