/*
 * Adds the client id header to each outgoing connection.
 */
package app.core;

import java.net.HttpURLConnection;

/**
 * Signs each Unsplash request with the app's client id, in the Authorization header.
 */
public final class ClientIdInterceptor implements RequestInterceptor {
    public final String clientId;

    public ClientIdInterceptor(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void intercept(HttpURLConnection connection) {
        // Must run before the connection connects, because HttpURLConnection refuses request
        // properties after that; for id "abc" the header is "Client-ID abc".
        connection.setRequestProperty("Authorization", "Client-ID " + clientId);
    }
}
