/*
 * Single callback for a transport's failures, called with the throwable that occurred.
 */
package app.core;

/** Told of the I/O failures of a transport. */
public interface TransportExceptionHandler {
    void onException(Throwable failure);
}
