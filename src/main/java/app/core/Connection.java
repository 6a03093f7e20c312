/*
 * A one-method interface: the only thing a caller can ask of a connection is to disconnect.
 */
package app.core;

/**
 * An open connection to a server.
 */
public interface Connection {
    void disconnect();
}
