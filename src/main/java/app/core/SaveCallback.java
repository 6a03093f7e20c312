/*
 * Result callback for a status save: onSuccess receives the SaveResult that was written, and
 * onError receives the exception.
 */
package app.core;

/** Told how saving the status ended. */
public interface SaveCallback {
    void onSuccess(SaveResult result);

    void onError(Exception error);
}
