/*
 * Callers may pass an Exception while implementers handle Throwable; overriding neither form
 * ignores the failure.
 */
package app.core;

/**
 * Told when a task fails. An implementation overrides one of the two forms; the exception form
 * hands on to the throwable form.
 */
public interface FailureListener {

    default void onFailure(Exception exception) {
        onFailure((Throwable) exception);
    }

    default void onFailure(Throwable throwable) {
    }
}
