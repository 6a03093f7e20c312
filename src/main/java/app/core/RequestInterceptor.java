/*
 * intercept gets the connection before the request is sent, so it can still set headers on it.
 */
package app.core;

import java.net.HttpURLConnection;

/**
 * Changes each request of an HTTP client before it is sent, such as adding a header.
 */
public interface RequestInterceptor {
    void intercept(HttpURLConnection connection);
}
