/*
 * Wraps kotlinx's JobKt.isActive so Java code can ask whether a coroutine context's job is still
 * active.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/**
 * Checks on a coroutine's state.
 */
public final class CoroutineChecks {

    private CoroutineChecks() {
    }

    /** Whether the job of the context is active; a context without a job counts as active. */
    public static boolean isActive(CoroutineContext context) {
        return JobKt.isActive(context);
    }
}
