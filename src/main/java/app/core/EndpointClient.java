/*
 * Opens an HTTP connection to one endpoint URL using the connect and read timeouts from
 * ClientOptions. It then stores a handle whose only action is to disconnect, and reports success
 * or failure to the callback when there is one. connect blocks the calling thread for the network
 * round trip, so on Android it must run off the main thread.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A client of one signals endpoint. connect opens the connection (kept in the holder until it is
 * released) and tells the callback how it went.
 */
public final class EndpointClient {
    /** Guards the creation of the shared clients. */
    public static final Object lock = new Object();

    public final Context context;
    public final ClientOptions options;
    public final String endpoint;
    public final ClientCallback callback;
    public final ConnectionHolder connectionHolder = new ConnectionHolder();

    public EndpointClient(Context context, ClientOptions options, String endpoint, ClientCallback callback) {
        this.context = context;
        this.options = options;
        this.endpoint = endpoint;
        this.callback = callback;
    }

    /**
     * A malformed URL raises MalformedURLException, which is an IOException, so it reaches
     * onConnectionFailed just like a network error.
     */
    public void connect() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(endpoint).openConnection();
            // Both timeouts are in milliseconds; 0 means wait without limit.
            http.setConnectTimeout(options.connectTimeoutMillis);
            http.setReadTimeout(options.readTimeoutMillis);
            http.connect();
            // Stored before the callback runs, so onConnected can already release the connection
            // through the holder.
            connectionHolder.connection = (Connection) http::disconnect;
            if (callback != null) {
                callback.onConnected();
            }
        } catch (IOException e) {
            // The exception is passed on and not rethrown; with no callback, a failure goes
            // unreported.
            if (callback != null) {
                callback.onConnectionFailed(e);
            }
        }
    }
}
