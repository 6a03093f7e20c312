/*
 * Holds a fixed array of tasks and passes a single deadline to each of them, in array order.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskBatch {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final BatchTask[] tasks;

    public TaskBatch(BatchTask[] tasks) {
        this.tasks = tasks;
    }

    public final void dispatch(long deadline) {
        BatchTask[] tasks = this.tasks;
        // An empty array dispatches nothing; a null element throws NullPointerException and stops
        // the loop, so later tasks are skipped.
        for (BatchTask task : tasks) {
            task.dispatch(deadline);
        }
    }

    static {
        new TaskBatch(new BatchTask[0]);
    }
}
