/*
 * Delegates shutdownNow straight to the wrapped transport and adds nothing of its own.
 */
package app.core;

/**
 * A subchannel's transport: the transport it wraps, shut down through it.
 */
public final class TransportEntry implements ManagedTransport {
    public final ManagedTransport transport;

    public TransportEntry(ManagedTransport transport) {
        this.transport = transport;
    }

    @Override
    public void shutdownNow(Status status) {
        transport.shutdownNow(status);
    }
}
