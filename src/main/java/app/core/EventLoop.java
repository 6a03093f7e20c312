/*
 * Serializes frame-processing work on one executor and funnels every failure to a single error
 * listener. The failure flag and the priority queue are shared between callers, and both are
 * guarded by lock.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;

/**
 * Runs the video frame processing tasks one at a time on its executor. Tasks given through
 * {@link #enqueue} run before the next ordinary task; after the first failure the loop is marked
 * {@code active} (cancelling), the error listener is told once, and cancellable tasks no longer
 * run. Each run is a {@link DispatchTask4} that drains the queue and then runs its task.
 */
public final class EventLoop {
    /** The kind of DispatchTask4 that runs a task of this loop. */
    private static final int RUN_TASK = 3;

    public final Object lock = new Object();
    /** Set after a failure: cancellable tasks no longer run. */
    public boolean active;
    /** The tasks to run before the next ordinary one. */
    public final ArrayDeque<Task2> queue = new ArrayDeque<>();
    public final ExecutorService executor;
    public final Consumer<Exception> errorListener;

    public EventLoop(ExecutorService executor, Consumer<Exception> errorListener) {
        this.executor = executor;
        this.errorListener = errorListener;
    }

    /** Runs the task after the queued ones; a cancellable task is dropped once the loop failed. */
    public void post(Object task, boolean cancellable) {
        try {
            // Each call submits its own DispatchTask4. An executor that is shut down or saturated
            // rejects it, and that counts as the loop's failure.
            executor.execute(new DispatchTask4(RUN_TASK, this, asTask(task), cancellable));
        } catch (RejectedExecutionException e) {
            onFailure(e);
        }
    }

    /** Queues the task to run before the next ordinary task, then makes sure a run follows. */
    public void enqueue(Object task, boolean cancellable) {
        synchronized (lock) {
            // Once the loop has failed, tasks are dropped silently, whatever cancellable says.
            if (active) {
                return;
            }
            queue.add(asTask(task));
        }
        // The empty task only triggers a run, which drains the queue first.
        post((Task2) () -> { }, cancellable);
    }

    /** The first failure stops the loop and reaches the error listener; later ones are dropped. */
    public void onFailure(Exception e) {
        synchronized (lock) {
            if (active) {
                return;
            }
            active = true;
        }
        // Called outside the lock, so the listener can post or fail again without deadlock; the
        // flag already guarantees a single call.
        errorListener.accept(e);
    }

    /** The same as {@link #onFailure(Exception)}. */
    public void handleError(Exception e) {
        onFailure(e);
    }

    private static Task2 asTask(Object task) {
        // Anything that is neither a Task2 nor a Runnable fails here with a ClassCastException.
        return task instanceof Task2 ? (Task2) task : ((Runnable) task)::run;
    }
}
