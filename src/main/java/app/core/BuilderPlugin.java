package app.core;

import android.util.Log;

import java.net.HttpURLConnection;

/**
 * Logs each request of the HTTP client (method and address) at debug level.
 */
public final class BuilderPlugin implements RequestInterceptor {
    @Override
    public void intercept(HttpURLConnection connection) {
        if (Log.isLoggable("HttpClient", Log.DEBUG)) {
            Log.d("HttpClient", connection.getRequestMethod() + " " + connection.getURL());
        }
    }
}
