/*
 * A one-method interface; D receives the request when it is resumed.
 */
package app.core;

/**
 * Resumed by a {@link DelayedAction} with its request once the delay is over.
 */
public interface DelayedTaskCallback {

    void D(na2 request);
}
