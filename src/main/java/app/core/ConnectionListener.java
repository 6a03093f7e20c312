/*
 * Single-method failure callback; the status passed carries the failure's error code.
 */
package app.core;

/**
 * Hears that a connection to a remote service failed.
 */
public interface ConnectionListener {
    void onConnectionFailed(ConnectionStatus status);
}
