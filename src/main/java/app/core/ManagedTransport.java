/*
 * A transport whose shutdownNow takes the status that ends its streams.
 */
package app.core;

/**
 * A client transport that a subchannel can shut down at once, failing its streams with a status.
 */
public interface ManagedTransport {
    void shutdownNow(Status status);
}
