/*
 * Runnable that cancels unique work by name through the scheduler's WorkManager. Any
 * RuntimeException from getting the manager or from cancelling is caught and logged as a warning
 * with the name, so the task never throws to its executor.
 */
package app.core;

/**
 * Cancels the work enqueued under a unique name, when run on the scheduler's task executor. A
 * failure (such as WorkManager not being set up) is logged, as the cancel has no caller to tell.
 */
public final class CancelByNameTask implements Runnable {
    public final WorkScheduler scheduler;
    public final String name;
    public final boolean allowReschedule;

    public CancelByNameTask(WorkScheduler scheduler, String name, boolean allowReschedule) {
        this.scheduler = scheduler;
        this.name = name;
        this.allowReschedule = allowReschedule;
    }

    @Override
    public void run() {
        try {
            scheduler.workManager().cancelUniqueWork(name);
        } catch (RuntimeException e) {
            android.util.Log.w("CancelByNameTask", "Could not cancel " + name, e);
        }
    }
}
