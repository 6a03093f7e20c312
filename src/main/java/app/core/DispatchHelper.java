/*
 * Forwards unchanged to a coroutine dispatcher's isDispatchNeeded and dispatch. The helper adds no
 * checks, so it never runs a task in place on its own.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Asks a dispatcher whether it wants a task in the given context, and hands the task to it.
 */
public final class DispatchHelper {
    private DispatchHelper() {
    }

    public static boolean isDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    public static void dispatch(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable task) {
        dispatcher.dispatch(context, task);
    }
}
