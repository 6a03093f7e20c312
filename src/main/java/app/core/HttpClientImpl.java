package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP client made from its settings: it opens connections with the timeouts and runs each
 * interceptor on them.
 */
public final class HttpClientImpl {
    public final HttpClientBuilder settings;

    public HttpClientImpl(HttpClientBuilder settings) {
        this.settings = settings;
    }

    /** The service builder's client: it runs the same interceptors on each request. */
    public NetworkClient toNetworkClient() {
        NetworkClientBuilder builder = new NetworkClientBuilder();
        builder.interceptors.addAll(settings.interceptors);
        return new NetworkClient(builder);
    }

    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int connect = settings.phaseTimeout(settings.connectTimeoutMillis);
        int read = settings.phaseTimeout(settings.readTimeoutMillis);
        connection.setConnectTimeout(connect);
        connection.setReadTimeout(read);
        connection.setUseCaches(settings.cache != null);
        for (RequestInterceptor interceptor : settings.interceptors) {
            interceptor.intercept(connection);
        }
        return connection;
    }
}
