package app.core;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a one-shot timeout per work id. After {@link #schedule} the task runs once unless
 * {@link #cancel} removes it first. All changes to the pending-task maps are guarded by one lock.
 */
public final class WorkTimer {
    /** How long a scheduled task waits before it runs. */
    private static final long TIMEOUT_MS = 10 * 60 * 1000; // 10 minutes

    static {
        // Runs once when the class loads, before any instance exists.
        WorkLogger.tag("WorkTimer");
    }

    public final HashMap<String, CancelTask> pendingTasks = new HashMap<>();
    public final HashMap<String, TimeoutListener> taskCallbacks = new HashMap<>();
    public final Object lock = new Object();
    public final ScheduledExecutorService scheduler;

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory();
        threadFactory.threadCount = 0;
        // A single-thread executor runs timeout tasks one at a time, never two at once.
        scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    /** Starts (or restarts) the timeout for a work id. */
    public final void schedule(String requestId, final TimeoutListener callback) {
        synchronized (lock) {
            WorkLogger.get().log();
            // Clears this id's map entries first, so a second schedule replaces the first one's
            // entries instead of keeping both. The monitor is reentrant, so this nested lock is
            // allowed.
            cancel(requestId);

            CancelTask cancelTask = new CancelTask(this, requestId);
            pendingTasks.put(requestId, cancelTask);
            taskCallbacks.put(requestId, callback);

            // 10 * 60 * 1000 = 600000 ms, the same for every id.
            scheduler.schedule(cancelTask, TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Cancels the pending timeout for a work id, if there is one. */
    public final void cancel(String requestId) {
        synchronized (lock) {
            CancelTask pendingTask = pendingTasks.remove(requestId);
            if (pendingTask != null) {
                WorkLogger logger = WorkLogger.get();
                logger.log();
                // The callback is removed only when a pending task existed.
                taskCallbacks.remove(requestId);
            }
        }
    }
}
