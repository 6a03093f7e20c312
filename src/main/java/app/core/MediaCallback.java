/*
 * Has one method for success and one for failure, and the failure carries the exception.
 */
package app.core;

/**
 * Told how loading a background picture ended.
 */
public interface MediaCallback {
    void onReady();

    void onError(Exception error);
}
