/*
 * Implementers override only the methods for the roles they fill, and the remaining methods stay
 * empty.
 */
package app.core;

/**
 * A piece of work or a subscription that can be disposed of, failed with a cause, or sent an
 * update. Each does nothing unless the implementation has that role.
 */
public interface Disposable {
    default void dispose() {
    }

    default void fail(Throwable cause) {
    }

    default void onUpdate(Object update) {
    }

    /**
     * Takes a completion result, in the style of a continuation's resumeWith.
     */
    default void resumeWith(Object result) {
    }
}
