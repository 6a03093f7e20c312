/*
 * Carries a nullable cause; INSTANCE is the shared value for failures that have no cause.
 */
package app.core;

/**
 * A failed outcome: a send the channel could not take, or a job's failure with its cause.
 */
public final class FailedResult {
    public static final FailedResult INSTANCE = new FailedResult(null);

    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }
}
