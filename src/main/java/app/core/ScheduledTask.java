package app.core;

import java.util.concurrent.ScheduledFuture;

/**
 * Pairs a runnable with its delay; future stays null until it is scheduled.
 */
public final class ScheduledTask {
    public final Runnable task;
    public final long delayMillis;
    public ScheduledFuture future;
    public final TaskScheduler owner;

    public ScheduledTask(TaskScheduler taskScheduler, Runnable task, long j) {
        this.owner = taskScheduler;
        this.task = task;
        this.delayMillis = j;
    }
}
