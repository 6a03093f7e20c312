/*
 * Holds the cause in a final field, stored as given, null included.
 */
package app.core;

/**
 * The result of an operation that failed, with its cause.
 */
public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }
}
