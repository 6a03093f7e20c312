/*
 * Holds the config that a query info load is requested for.
 */
package app.core;

/**
 * A request to load query info, with the config it is made for.
 */
public final class LaunchRequest {
    public final Object config;

    public LaunchRequest(Object config) {
        this.config = config;
    }
}
