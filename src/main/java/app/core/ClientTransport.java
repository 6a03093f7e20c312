/*
 * Lets a holder close a transport, passing the status that explains why.
 */
package app.core;

/** A transport to a server that can be shut down gracefully. */
public interface ClientTransport {
    void shutdown(CallStatus status);
}
