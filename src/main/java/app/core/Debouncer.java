/*
 * Holds at most one pending task with its flags, and paces runs so that a run is scheduled no
 * earlier than 100 ms after lastDispatchTime. offerPending swaps in a retained task and releases
 * the one it replaces. requestFlush schedules a run only when the pending work is dispatchable.
 * requestRun schedules a run again if state was 4 and otherwise sets state back to 1. The state
 * field and the pending fields change only under the object lock, while task release and
 * scheduling happen outside it.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Debouncer {
    public final DispatchCallback callback;
    public final Executor executor;
    /**
     * Flags that go with pendingTask; cleared to 0 together with it.
     */
    public int pendingFlags;
    public Task pendingTask;
    public final TaskRunnable4 scheduledRunnable;
    public final TaskRunnable4 timeoutRunnable;
    /**
     * Takes the values 1, 2 and 4 in the code shown; 2 is set whenever a run gets scheduled.
     */
    public int state = 1;
    public long lastRunTime = 0;
    public long lastDispatchTime = 0;

    public Debouncer(Executor executor, DispatchCallback dispatchCallback) {
        // Both runnables point back to this debouncer and differ only by the integer mode passed
        // in.
        this.timeoutRunnable = new TaskRunnable4(this, 0);
        this.scheduledRunnable = new TaskRunnable4(this, 1);
        this.executor = executor;
        this.callback = dispatchCallback;
        this.pendingTask = null;
        this.pendingFlags = 0;
    }

    public static boolean isDispatchable(Task task, int flags) {
        // Work counts as dispatchable when the flags are final, when flag bit 4 is set, or when
        // the task is valid, so flags alone can make a null or invalid task dispatchable.
        return FlagUtils.isFinal(flags) || FlagUtils.hasFlag(flags, 4) || Task.isValid(task);
    }

    public final void clearPending() {
        Task task;
        synchronized (this) {
            task = this.pendingTask;
            this.pendingTask = null;
            this.pendingFlags = 0;
        }
        // The old task is released after the lock is dropped, so release code never runs while
        // this object is locked.
        Task.release(task);
    }

    /**
     * A positive delay goes to a shared single-thread scheduler that is created lazily; a zero or
     * negative delay runs the runnable on the calling thread.
     */
    public final void scheduleRun(long delay) {
        TaskRunnable4 r = this.scheduledRunnable;
        if (delay > 0L) {
            if (PathMotion.scheduler == null) {
                PathMotion.scheduler = Executors.newSingleThreadScheduledExecutor();
            }
            PathMotion.scheduler.schedule(r, delay, TimeUnit.MILLISECONDS);
        } else {
            r.run();
        }
    }

    public final void requestRun() {
        long now = SystemClock.uptimeMillis();
        boolean shouldSchedule = false;
        long delay = 0;
        synchronized (this) {
            if (this.state == 4) {
                // Example: lastDispatchTime 1000 and now 1050 give 1100, so the run is scheduled
                // 50 ms later; with now 1200 the result is 1200, and the run happens inline.
                delay = Math.max(this.lastDispatchTime + 100, now);
                this.lastRunTime = now;
                this.state = 2;
                shouldSchedule = true;
            } else {
                this.state = 1;
            }
        }
        if (shouldSchedule) {
            scheduleRun(delay - now);
        }
    }

    public final void requestFlush() {
        long now = SystemClock.uptimeMillis();
        boolean shouldSchedule = false;
        long delay = 0;
        synchronized (this) {
            // If nothing is dispatchable, the method returns without touching state.
            if (!isDispatchable(this.pendingTask, this.pendingFlags)) {
                return;
            }
            int i = StringUtils.ordinal(this.state);
            // The action depends on the ordinal of state: one case schedules a run, another marks
            // it with 4 so that a later requestRun schedules again, and any other case changes
            // nothing.
            if (i == 0) {
                delay = Math.max(this.lastDispatchTime + 100, now);
                this.lastRunTime = now;
                this.state = 2;
                shouldSchedule = true;
            } else if (i == 2) {
                this.state = 4;
            }
        }
        if (shouldSchedule) {
            scheduleRun(delay - now);
        }
    }

    public final boolean offerPending(Task candidate, int flags) {
        // Work that isn't dispatchable is refused, and the current pending task stays in place.
        if (!isDispatchable(candidate, flags)) {
            return false;
        }
        Task oldTask;
        synchronized (this) {
            oldTask = this.pendingTask;
            // The new task is retained while the lock is held, and the replaced one is released
            // only after it is dropped.
            this.pendingTask = Task.retain(candidate);
            this.pendingFlags = flags;
        }
        Task.release(oldTask);
        return true;
    }
}
