/*
 * Routes an error thrown by a coroutine task to the uncaught exception handler of the thread
 * currently running.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Reports an exception that a coroutine task threw to the current thread's uncaught exception
 * handler.
 */
public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    public static void handle(Throwable error, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler returns the thread's own handler or, when none is set, its
        // thread group, so a running thread always has one.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
