/*
 * An unchecked failure of the local store, with a code field that callers can branch on, such as
 * CANCELLED.
 */
package app.core;

/**
 * A failure of the local data store, with its error code.
 */
public class StoreException extends RuntimeException {
    public final StoreErrorCode code;

    public StoreException(String message, StoreErrorCode code) {
        super(message);
        this.code = code;
    }
}
