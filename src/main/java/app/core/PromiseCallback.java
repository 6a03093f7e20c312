/*
 * Three callbacks: one for a settled value, one for a failure, and one that sends a message named
 * by msgIdentifier to the script.
 */
package app.core;

/**
 * The outcome of a JavaScript promise: its value or its failure, and the call to send a message
 * to the script.
 */
public interface PromiseCallback {
    void onResult(Object value);

    void onFailure(Throwable e);

    void invokeJs(Object msgIdentifier);
}
