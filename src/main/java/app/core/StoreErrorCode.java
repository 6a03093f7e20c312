package app.core;

/**
 * Error codes of the local data store's failures.
 */
public enum StoreErrorCode {
    /** The operation was cancelled before it completed. */
    CANCELLED
}
