/*
 * Collects the WorkManager request of each SingleRequest, in list order, and enqueues them as one
 * unique work chain under the given name.
 */
package app.core;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A named chain of one-time jobs. The policy is the ExistingWorkPolicy's ordinal: 0 replace, 1 keep
 * a chain of that name that is still pending, 2 append.
 */
public final class TaskChain {
    public final TaskScheduler scheduler;
    public final String name;
    public final int policy;
    public final List requests;
    public final int flags;

    public TaskChain(TaskScheduler scheduler, String name, int policy, List requests, int flags) {
        this.scheduler = scheduler;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
        this.flags = flags;
    }

    public final void enqueue() {
        List<OneTimeWorkRequest> work = new ArrayList<>();
        for (Object request : this.requests) {
            // Every element must be a SingleRequest; any other element fails the cast.
            work.add(((SingleRequest) request).request);
        }
        // policy indexes ExistingWorkPolicy.values(), so it must be in range. A value outside that
        // range throws ArrayIndexOutOfBoundsException before anything is enqueued.
        this.scheduler.workManager.enqueueUniqueWork(this.name, ExistingWorkPolicy.values()[this.policy], work);
    }
}
