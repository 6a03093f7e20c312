/*
 * An unchecked exception that carries a message, so callers need not declare it.
 */
package app.core;

/** Thrown when work was aborted before it had a result. */
public final class AbortedException extends RuntimeException {

    public AbortedException(String message) {
        super(message);
    }
}
