/*
 * Checked, so every caller of a fetch that throws it must handle it or declare it.
 */
package app.core;

/**
 * A fetch failure that must not be retried soon (for example a rejected request), as opposed to a
 * failure that is retried with a backoff.
 */
public class NonRetryableException extends Exception {
    public NonRetryableException(String message) {
        super(message);
    }
}
