/*
 * Holds a future's whole state in one volatile field that subclasses read and write.
 */
package app.core;

/** A future whose state lives in one field: null while pending, then its value or failure. */
public abstract class BaseFuture implements FailureAccess {
    public volatile Object value;
}
