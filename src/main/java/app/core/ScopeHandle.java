/*
 * Adapts a coroutine context into a scope that can be closed. Launches in the scope use the stored
 * context, and close cancels whatever job that context carries.
 */
package app.core;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The coroutine scope of a view model: its jobs run in context and are cancelled when the view
 * model is cleared, which closes this handle.
 */
public final class ScopeHandle implements CoroutineScope, Closeable {
    public final CoroutineContext context;

    public ScopeHandle(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void close() {
        // A context without a job has nothing to cancel, so close then does nothing. A second
        // close cancels a job that is already cancelled.
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }
}
