/*
 * Unchecked exception whose constructor takes the cause before the message, the reverse of
 * RuntimeException's order.
 */
package app.core;

/**
 * A camera operation failed; the cause is the camera's own exception.
 */
public final class CameraOperationException extends RuntimeException {
    public CameraOperationException(Throwable cause, String message) {
        super(message, cause);
    }
}
