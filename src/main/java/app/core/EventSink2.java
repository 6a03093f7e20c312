/*
 * Combines three roles in one class. Built with core, key, value and variant, it is a Callable
 * whose call sets a custom key when variant is 6. Built with an executor, it runs submitted tasks
 * one at a time: submit queues a wrapped task in waiting, and scheduleNext passes it to the
 * executor only while the single permit is free. Separately, execute, checkContext and schedule
 * form a serial context over a second queue, which is drained by whichever thread first finds it
 * idle.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Crash-reporting work: built with a core, key and value it is a task (variant 6 sets the custom
 * key to the value); built with an executor it is the worker that runs such tasks. It also serves
 * as a synchronization context: tasks given to execute run one at a time, in order, on the
 * thread that drains the queue.
 */
public final class EventSink2 implements Callable<Object> {
    /**
     * The task constructor leaves executor null, and the worker constructor leaves core, key and
     * value null with variant -1, so each role's methods need the matching constructor.
     */
    public final AnalyticsCore core;
    public final String key;
    public final String value;
    public final int variant;
    public final Executor executor;
    /** One permit: the worker runs one task at a time. */
    public final Semaphore permits = new Semaphore(1);
    /**
     * Tasks waiting for the permit; guarded by its own monitor, separate from the serial context's
     * queue.
     */
    private final Queue<Runnable> waiting = new ArrayDeque<>();

    public EventSink2(AnalyticsCore core, String key, String value, int variant) {
        this.core = core;
        this.key = key;
        this.value = value;
        this.variant = variant;
        this.executor = null;
    }

    public EventSink2(Executor executor) {
        this.core = null;
        this.key = null;
        this.value = null;
        this.variant = -1;
        this.executor = executor;
    }

    /**
     * Runs a Runnable or Callable task on this worker's executor. The tasks run one at a time, in
     * the order they came: each waits for the permit, and a finished task (TaskRunner kind 5)
     * releases it and starts the next.
     */
    public final void submit(Object task) {
        // Exceptions from the task are recorded and swallowed, so one failing task does not keep
        // later ones from running; Errors are not caught by this block.
        Runnable work = () -> {
            try {
                if (task instanceof Callable) {
                    ((Callable) task).call();
                } else {
                    ((Runnable) task).run();
                }
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        };
        synchronized (waiting) {
            waiting.add(work);
        }
        // Tries to start a task at once; if the permit is taken, the new task stays queued until a
        // later scheduleNext call.
        scheduleNext();
    }

    /** Starts the next waiting task when the permit is free. */
    public final void scheduleNext() {
        Runnable next;
        synchronized (waiting) {
            // The short-circuit means the permit is taken only when there is a task to run, and
            // both steps happen under the waiting lock, so two callers cannot start the same task.
            if (waiting.isEmpty() || !permits.tryAcquire()) {
                return;
            }
            next = waiting.poll();
        }
        // The permit is not released here; the TaskRunner receives this worker so that it can
        // release the permit and schedule the next task.
        executor.execute(new TaskRunner(this, 5, next));
    }

    @Override
    public Object call() {
        // Any other variant does nothing, and call always returns null.
        if (variant == 6) {
            core.setCustomKey(key, value);
        }
        return null;
    }

    /**
     * Queue and owner of the serial context: drainingThread is non-null exactly while some thread
     * is running tasks from queue.
     */
    private final Queue<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;

    /** Queues the task and runs the queue, unless another thread is draining it already. */
    public final void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // Another thread, or this same thread from inside a running task, is already draining.
            // The task is left for that loop, so a nested execute returns before its task runs.
            if (drainingThread != null) {
                return;
            }
            // Claiming the drainer role inside the lock lets only one thread run tasks, so tasks
            // run one after another in arrival order.
            drainingThread = Thread.currentThread();
        }
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    // Clearing the owner under the same lock as the empty poll means a task added
                    // right after is not stranded: its execute sees null and drains the queue
                    // itself.
                    drainingThread = null;
                    return;
                }
            }
            try {
                next.run();
            } catch (Throwable e) {
                // Throwables, Errors included, are recorded and the loop goes on, so one failing
                // task does not end the drain or leave drainingThread set.
                CrashReporter.getInstance().recordException(e);
            }
        }
    }

    /** Fails unless called from a task that this context is running. */
    public final void checkContext() {
        synchronized (queue) {
            // Only the thread currently draining passes; a call from any other thread, or any call
            // while the queue is idle, throws.
            if (drainingThread != Thread.currentThread()) {
                throw new IllegalStateException("Not called from the SynchronizationContext");
            }
        }
    }

    /** Runs the task in this context after the delay, unless the returned handle is cancelled first. */
    public final CancellableTask schedule(Runnable task, long delay, TimeUnit unit, ScheduledExecutorService timer) {
        CancellableTask handle = new CancellableTask() {
        };
        // The timer thread only enqueues through execute, so the task runs serially with the
        // context's other work. The task runs only when handle.complete(null) returns true.
        timer.schedule(() -> execute(() -> {
            if (handle.complete(null)) {
                task.run();
            }
        }), delay, unit);
        return handle;
    }
}
