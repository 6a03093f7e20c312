package app.core;

/** A transport that the subchannel holds and can shut down gracefully. */
public interface ClientTransportHandle extends ClientTransport {
}
