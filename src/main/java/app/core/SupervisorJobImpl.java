/*
 * Job that links to a parent job and whose getHandlesException override returns true. At
 * construction it walks up the chain of parent jobs through ChildHandle states and records whether
 * any of them is cancelled. isCancelled reports that recorded flag or the job's own cancellation.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class SupervisorJobImpl extends JobSupport {
    public final boolean cancelled;

    public SupervisorJobImpl(ParentJob parentJob) {
        super(true);
        initParentJobInternal(parentJob);
        AtomicReferenceFieldUpdater stateUpdater = JobSupport.stateUpdater;
        JobState state = (JobState) stateUpdater.get(this);
        // When the state is not a ChildHandle there is no parent to walk, and the flag stays
        // false.
        ChildHandle child = state instanceof ChildHandle ? (ChildHandle) state : null;
        boolean z = false;
        if (child != null) {
            JobSupport job = child.getJob();
            // the flag is set when any ancestor job has it set
            while (true) {
                if (job.isCancelled()) {
                    z = true;
                    break;
                }
                JobState parentState = (JobState) stateUpdater.get(job);
                ChildHandle childHandle = parentState instanceof ChildHandle ? (ChildHandle) parentState : null;
                // The walk stops at the first job whose state is not a ChildHandle, the top of the
                // chain.
                if (childHandle == null) {
                    break;
                }
                job = childHandle.getJob();
            }
        }
        // The flag is fixed here, so an ancestor cancelled later is seen only through
        // super.isCancelled.
        this.cancelled = z;
    }

    @Override // app.core.JobSupport
    public boolean getHandlesException$kotlinx_coroutines_core() {
        return true;
    }

    @Override // app.core.JobSupport
    public boolean isCancelled() {
        return this.cancelled || super.isCancelled();
    }
}
