/*
 * Only the exception is kept; the constructor stores it as given.
 */
package app.core;

/** The state of a future that failed: the exception it failed with. */
public final class FailureValue {

    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
