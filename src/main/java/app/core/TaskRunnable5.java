/*
 * A Runnable that passes its TaskRequest to TaskQueue.process and appends any non-null TaskResult
 * to the queue's results list. The mode switch has two branches, but both run the same steps, so
 * every mode value behaves alike.
 */
package app.core;

public final class TaskRunnable5 implements Runnable {

    public final TaskQueue queue;
    public final TaskRequest data;
    /**
     * Selects the switch branch in run; 0 and all other values do the same work.
     */
    public final int mode;

    public TaskRunnable5(TaskQueue activity, TaskRequest data, int actionId) {
        this.mode = actionId;
        this.queue = activity;
        this.data = data;
    }

    // run
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TaskRequest request = this.data;
                TaskQueue taskQueue = this.queue;
                // process
                TaskResult results = taskQueue.process(request);
                // A null result is dropped, so results only ever gains real TaskResults.
                if (results != null) {
                    taskQueue.results.add(results);
                }
                break;
            }
            default: {
                TaskRequest request = this.data;
                TaskQueue taskQueue = this.queue;
                // process
                TaskResult results = taskQueue.process(request);
                if (results != null) {
                    taskQueue.results.add(results);
                }
                break;
            }
        }
    }
}
