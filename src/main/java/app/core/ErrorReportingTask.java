/*
 * Gives a task a place to keep its most recent failure, and logs each failure.
 */
package app.core;

import android.util.Log;

/** A task that reports what went wrong while it ran. */
public abstract class ErrorReportingTask {
    public Throwable lastError;

    public void reportError(Throwable failure) {
        // Each call overwrites the previous error.
        lastError = failure;
        Log.w("ErrorReportingTask", "Task failed", failure);
    }
}
