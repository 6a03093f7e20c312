/*
 * Job completion handler that, under the runner's lock, records why the runner stopped and moves
 * its state to ShutDown.
 */
package app.core;

/**
 * Run once a recomposition runner's job completed: the runner is shut down, with the failure that
 * stopped it.
 */
public final class CompletionCallback implements kotlin.jvm.functions.Function1 {
    public final RecompositionRunner runner;
    public final int kind;
    public final Throwable cause;

    public CompletionCallback(RecompositionRunner runner, int kind, Throwable cause) {
        this.runner = runner;
        this.kind = kind;
        this.cause = cause;
    }

    @Override
    public Object invoke(Object completionCause) {
        synchronized (runner.lock) {
            Throwable failure = cause;
            // A Throwable from the job wins over the stored cause unless it is that same object; a
            // null or non-Throwable argument keeps cause.
            if (completionCause instanceof Throwable && completionCause != cause) {
                failure = (Throwable) completionCause;
            }
            runner.failure = failure;
            runner.state.updateState(null, RunnerState.ShutDown);
        }
        // Returns Unit, as Kotlin's Function1 contract requires.
        return KotlinUnit.INSTANCE;
    }
}
