/*
 * Adapts a Callable to the BackgroundTask contract: runTask invokes it, and the outcome goes to
 * the TaskFuture, whose pendingTask link is cleared before it is completed, failed or cancelled.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Runs a callable and passes its outcome on to the owning future. */
public final class CallableTask extends BackgroundTask {
    /**
     * The constructor sets both future fields to the same object.
     */
    public final TaskFuture resultFuture;
    public final TaskFuture future;
    public final Executor executor;
    public final Callable task;

    public CallableTask(TaskFuture future, Callable callable, Executor executor) {
        this.resultFuture = future;
        this.future = future;
        // A null executor throws NullPointerException here, so construction stops before the
        // callable is stored.
        Objects.requireNonNull(executor);
        this.executor = executor;
        this.task = callable;
    }

    @Override
    public final String pendingToString() {
        return task.toString();
    }

    @Override
    public final Object runTask() throws Exception {
        return task.call();
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    @Override
    public final void setResult(Object result) {
        future.pendingTask = null;
        resultFuture.complete(result);
    }

    @Override
    public final void setException(Throwable throwable) {
        future.pendingTask = null;
        // An ExecutionException is unwrapped so the future fails with its cause; a
        // CancellationException cancels without interrupting; anything else fails the future as
        // is.
        if (throwable instanceof ExecutionException) {
            future.fail(((ExecutionException) throwable).getCause());
        } else if (throwable instanceof CancellationException) {
            future.cancel(false);
        } else {
            future.fail(throwable);
        }
    }
}
