/*
 * Storage exception subclass that keeps a message together with its underlying cause.
 */
package app.core;

public final class WrappedStorageException extends BaseStorageException {
    public WrappedStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
