/*
 * A coroutine dispatcher that queues tasks and runs at most parallelism of them at once on an
 * underlying dispatcher. The worker count changes atomically, and it is raised or lowered under
 * workerLock so the check against the limit and the change happen as one step. Each worker takes
 * tasks from the shared queue and stops when it finds the queue empty.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs tasks on another dispatcher with at most parallelism of them at once; each worker drains
 * the queue until it is empty.
 */
public class LimitedDispatcher extends CoroutineDispatcher {
    /**
     * Updates runningWorkers in place through its field name, which must stay volatile int and
     * keep that exact name.
     */
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> RUNNING_WORKERS =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final Object workerLock = new Object();
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The task is queued before any check, so an existing worker can pick it up even when no
        // new worker starts.
        queue.add(block);
        // A quick check without the lock; the same check is made again under the lock because
        // another thread may change the count between the two.
        if (runningWorkers >= parallelism) {
            return;
        }
        synchronized (workerLock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            RUNNING_WORKERS.incrementAndGet(this);
        }
        // The task polled here may be a different queued task than block; a worker may already
        // have taken block.
        Runnable task = obtainTask();
        // Null means obtainTask found the queue empty and already gave back the slot taken above.
        if (task == null) {
            return;
        }
        DispatchHelper.dispatch(dispatcher, this, new TaskRunner5(22, this, task, false));
    }

    /** The next queued task, or null after giving up this worker when the queue is empty. */
    public Runnable obtainTask() {
        // Loops until it either returns a task or gives up this worker's slot while the queue is
        // empty.
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerLock) {
                // The slot is given up before the queue is checked again, so a task queued while
                // every worker looked busy is not left with no worker to run it.
                RUNNING_WORKERS.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                // A task came in after the poll, so the slot is taken back and the loop polls
                // again.
                RUNNING_WORKERS.incrementAndGet(this);
            }
        }
    }
}
