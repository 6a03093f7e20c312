/*
 * Callback pair for a service connection; the suspension cause arrives as an int code.
 */
package app.core;

/** Told when the connection to a remote service opened or was suspended. */
public interface ConnectionCallbacks {

    void onConnected();

    void onConnectionSuspended(int cause);
}
