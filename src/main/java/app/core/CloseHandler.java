/*
 * Receives a closing call's status description and cause.
 */
package app.core;

/** Told when a call closes, with the status description and cause. */
public interface CloseHandler {
    void onClose(String description, Throwable cause);
}
