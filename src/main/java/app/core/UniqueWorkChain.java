/*
 * Holds the scheduler, a unique name, a policy code and the periodic requests; enqueue hands the
 * requests to WorkManager.
 */
package app.core;

import androidx.work.ExistingPeriodicWorkPolicy;

import java.util.List;

/**
 * Periodic work enqueued once under a unique name. The policy code counts from 1: 1 replaces the
 * work already enqueued under the name, 2 keeps it.
 */
public final class UniqueWorkChain {
    public final WorkScheduler scheduler;
    public final String name;
    public final int policy;
    public final List requests;
    public final int flags;

    public UniqueWorkChain(WorkScheduler scheduler, String name, int policy, List requests, int flags) {
        this.scheduler = scheduler;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
        this.flags = flags;
    }

    /** Hands each request to WorkManager under the name. */
    public void enqueue() {
        // Any code other than 1, including 0, means KEEP.
        ExistingPeriodicWorkPolicy existing = policy == 1 ? ExistingPeriodicWorkPolicy.REPLACE : ExistingPeriodicWorkPolicy.KEEP;
        for (Object request : requests) {
            // Every request goes under the same name. With REPLACE each one replaces the one
            // before; with KEEP, the work already there, or else the first one enqueued, stays.
            scheduler.workManager().enqueueUniquePeriodicWork(name, existing, ((PeriodicRequest) request).request);
        }
    }
}
