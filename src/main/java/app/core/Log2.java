/*
 * Static pass-throughs to kotlinx.coroutines job helpers, so callers can get a context's job,
 * watch it finish and cancel it.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * kotlinx.coroutines' job functions under the names the callers use.
 */
public final class Log2 {

    private Log2() {
    }

    /** The job of context; it must hold one. */
    public static Job jobOf(CoroutineContext context) {
        // Throws IllegalStateException when the context holds no job.
        return JobKt.getJob(context);
    }

    /**
     * Calls handler once job completes, or already when it starts cancelling if onCancelling is
     * set; at once when it is already in that state.
     */
    public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, Function1 handler) {
        // The true argument makes the handler run at once when the job is already in the awaited
        // state.
        return job.invokeOnCompletion(onCancelling, true, handler);
    }

    /** Cancels the job of context, if it has one, with cause (a default one when null). */
    public static void cancel(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }
}
