/*
 * Immutable holder of one error code; callers compare it with 0 to tell success from failure.
 */
package app.core;

/**
 * The outcome of connecting to a remote service: errorCode 0 is success, any other value names
 * the failure.
 */
public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
