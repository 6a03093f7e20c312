/*
 * One call closes the transport at once with the given status.
 */
package app.core;

/** A transport that is open and can be closed at once. */
public interface LiveTransport {
    void shutdownNow(CallStatus status);
}
