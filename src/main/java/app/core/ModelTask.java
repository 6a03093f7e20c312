/*
 * Ties a coroutine's Job to a recomposition runner's state under the runner's lock. On start it
 * claims the runner, and on completion it releases the runner only if it still owns it.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

/**
 * The run loop of a recomposition runner, as a coroutine body: it marks the runner running (Idle,
 * nothing pending) and keeps it so until the coroutine is cancelled, when the runner goes back to
 * Inactive. A runner that is shut down or shutting down is not started again.
 */
public final class ModelTask implements Function2<Object, Object, Object> {
    public final RecompositionRunner runner;

    public ModelTask(RecompositionRunner runner, Continuation<Object> completion) {
        this.runner = runner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation<?> cont = (Continuation<?>) continuation;
        Job job = cont.getContext().get(Job.Key);
        synchronized (runner.lock) {
            Object state = runner.state.value;
            // A runner that is shutting down or shut down is left alone, and the body returns at
            // once.
            if (state == RunnerState.ShutDown || state == RunnerState.ShuttingDown) {
                return KotlinUnit.INSTANCE;
            }
            runner.state.updateState(null, RunnerState.Idle);
            // Records the job so the completion handler below can tell whether a later start has
            // taken over.
            runner.runner = job;
        }
        if (job != null) {
            job.invokeOnCompletion(cause -> {
                synchronized (runner.lock) {
                    // Identity check: if another job has been recorded since, this completion
                    // leaves that job's state alone.
                    if (runner.runner == job) {
                        runner.runner = null;
                        runner.state.updateState(RunnerState.Idle, RunnerState.Inactive);
                    }
                }
                return Unit.INSTANCE;
            });
        }
        // Suspends until cancelled; cancellation then fires the completion handler above.
        return DelayKt.awaitCancellation(cont);
    }
}
