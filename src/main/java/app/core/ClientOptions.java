/*
 * Holds a connect timeout and a read timeout for an endpoint client.
 */
package app.core;

/**
 * How an endpoint client connects: its timeouts in milliseconds.
 */
public final class ClientOptions {
    /**
     * Ten seconds for each timeout.
     */
    public static final ClientOptions DEFAULT = new ClientOptions(10000, 10000);

    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public ClientOptions(int connectTimeoutMillis, int readTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }
}
