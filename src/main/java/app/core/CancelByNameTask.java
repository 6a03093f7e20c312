package app.core;

/**
 * Cancels the work enqueued under a unique name, when run on the scheduler's task executor.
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
        scheduler.workManager().cancelUniqueWork(name);
    }
}
