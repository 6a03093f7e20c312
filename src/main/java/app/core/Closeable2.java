/*
 * Both callbacks default to doing nothing, so an implementer overrides only the outcome it cares
 * about.
 */
package app.core;

/**
 * Told when a future completes, with its result or the failure that ended it.
 */
public interface Closeable2 {
    default void onSuccess(Object result) {
    }

    default void onFailure(Throwable t) {
    }
}
