/*
 * Receives one of two outcomes of a connection attempt: success, or failure with its exception.
 */
package app.core;

/**
 * Told when an endpoint client's connection opened or failed.
 */
public interface ClientCallback {
    void onConnected();

    void onConnectionFailed(Exception error);
}
