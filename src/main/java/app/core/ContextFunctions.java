/*
 * Strips the Job from a coroutine context so that the remaining elements can be copied into
 * another coroutine.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Helpers on coroutine contexts.
 */
public final class ContextFunctions {

    private ContextFunctions() {
    }

    /**
     * The elements of context that may be carried into another coroutine's context: all but its
     * Job, which stays with the coroutine it belongs to.
     */
    public static CoroutineContext extract(CoroutineContext context) {
        // minusKey gives the context unchanged when it holds no Job.
        return context.minusKey(Job.Key);
    }
}
