package app.core;

import java.util.concurrent.ScheduledFuture;

/**
 * Pairs a runnable with its delay; future stays null until it is scheduled.
 */
public final class ScheduledTask implements Runnable {
    public final Runnable task;
    public final long delayMillis;
    public ScheduledFuture future;
    public final TaskScheduler owner;

    public ScheduledTask(TaskScheduler taskScheduler, Runnable task, long j) {
        this.owner = taskScheduler;
        this.task = task;
        this.delayMillis = j;
    }

    /**
     * What runs when the task is posted: kind 29 ends the transport that a subchannel set aside
     * after its addresses changed (target is that subchannel's DispatchRunnable2); 0 runs task.
     */
    public int kind;
    public Object target;

    public ScheduledTask(int kind, Object target) {
        this(null, null, 0L);
        this.kind = kind;
        this.target = target;
    }

    public ScheduledTask(Runnable task) {
        this(null, task, 0L);
    }

    @Override
    public void run() {
        if (kind == 29) {
            TransportSubchannel subchannel = (TransportSubchannel) ((DispatchRunnable2) target).target;
            subchannel.shutdownTimer = null;
            if (subchannel.shutdownTarget != null) {
                subchannel.shutdownTarget.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                subchannel.shutdownTarget = null;
            }
        } else if (task != null) {
            task.run();
        }
    }
}
