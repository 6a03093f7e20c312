/*
 * Final cancelled state; a null cause is replaced by a CancellationException with a fixed message,
 * so cause is never null.
 */
package app.core;

import java.util.concurrent.CancellationException;

/** The final state of a task that was cancelled, with the cause of the cancellation. */
public class CancelledState {
    public final CancellationException cause;

    public CancelledState(CancellationException cause) {
        this.cause = cause != null ? cause : new CancellationException("Task was cancelled.");
    }
}
