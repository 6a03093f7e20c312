package app.core;

/**
 * A client for plain HTTP downloads, with the timeouts of its builder.
 */
public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int writeTimeoutMillis;

    public HttpClient(HttpClientBuilder builder) {
        // A single overall timeout, when set, stands for each phase's own.
        this.connectTimeoutMillis = builder.timeoutMillis > 0 ? builder.timeoutMillis : builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.timeoutMillis > 0 ? builder.timeoutMillis : builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.timeoutMillis > 0 ? builder.timeoutMillis : builder.writeTimeoutMillis;
    }
}
