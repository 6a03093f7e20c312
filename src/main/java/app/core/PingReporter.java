/*
 * Receives the outcome of a ping to a URL, as the URL and its status code.
 */
package app.core;

/**
 * Told how a ping to a URL went.
 */
public interface PingReporter {
    void onPingResult(String url, int statusCode);
}
