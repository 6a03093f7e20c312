/*
 * Implementers supply only finish and fail; onFinished and reportError forward to them, so either
 * name reaches the same code.
 */
package app.core;

/**
 * Told when a piece of work (a save, an import) ends: {@link #finish()} when it succeeded,
 * {@link #fail(Exception)} with the cause when it did not.
 */
public interface Finisher {

    void finish();

    void fail(Exception cause);

    /** The same as {@link #finish()}, under the name the export controller's role uses. */
    default void onFinished() {
        finish();
    }

    /** The same as {@link #fail(Exception)}, under the name the export controller's role uses. */
    default void reportError(Exception cause) {
        fail(cause);
    }
}
