/*
 * Holds a frozen list of request interceptors taken from a builder. prepare applies them in order
 * to each HttpURLConnection before it is used.
 */
package app.core;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The network layer of a web API client: it prepares each request with its interceptors.
 */
public final class NetworkClient {
    public final List<RequestInterceptor> interceptors;

    public NetworkClient(NetworkClientBuilder builder) {
        // The builder's list is copied, so interceptors added to the builder later do not reach
        // this client, and the copy cannot be modified.
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    /** Runs every interceptor on the request, in the order they were added. */
    public void prepare(HttpURLConnection connection) {
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.intercept(connection);
        }
    }
}
