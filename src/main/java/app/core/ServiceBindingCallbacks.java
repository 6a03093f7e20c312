/*
 * Implementations receive the resulting connection status through one method.
 */
package app.core;

/**
 * Told the outcome of connecting to a bound service.
 */
public interface ServiceBindingCallbacks {

    void onResult(ConnectionStatus connectionStatus);
}
