/*
 * Receives each script message with its request, or the error when a call failed.
 */
package app.core;

/**
 * Where the results of JavaScript calls go.
 */
public interface JsTarget {
    void onMessage(String message, JsRequest request);

    void onFailure(Throwable e, String message, JsRequest request);
}
