/*
 * Wraps any throwable as an unchecked exception with a fixed message.
 */
package app.core;

public final class UnexpectedRuntimeException extends RuntimeException {
    public UnexpectedRuntimeException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
