package app.core;

/**
 * A client for plain HTTP downloads, with the timeouts of its builder.
 */
public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int writeTimeoutMillis;

    public HttpClient(HttpClientBuilder builder) {
        this.connectTimeoutMillis = builder.phaseTimeout(builder.connectTimeoutMillis);
        this.readTimeoutMillis = builder.phaseTimeout(builder.readTimeoutMillis);
        this.writeTimeoutMillis = builder.phaseTimeout(builder.writeTimeoutMillis);
    }
}
