package app.core;

import java.util.concurrent.Executor;

/**
 * Runs the callback for a result on the given executor. If the executor rejects the
 * task, the target future is completed with a failure instead.
 */
public final class ExecutorCallbackDispatcher implements ResultCallback {
    public final ResultFuture future;
    public final ResultCallback callback;
    public final Executor executor;

    public ExecutorCallbackDispatcher(ResultFuture future, ResultCallback callback, Executor executor) {
        this.future = future;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void dispatch(TaskResult result) {
        // Hand the callback and result to the executor; a rejected task fails the future.
        ResultFuture targetFuture = future;
        ResultCallback targetCallback = callback;
        Executor dispatchExecutor = executor;
        // Building the task is inside the try as well, so an exception there also fails the
        // future.
        try {
            BitmapCallback task = new BitmapCallback(
                targetFuture, targetCallback, result, 18);
            dispatchExecutor.execute(task);
        } catch (Exception executorError) {
            targetFuture.complete(new IllegalStateFailure(executorError));
        }
    }

}
