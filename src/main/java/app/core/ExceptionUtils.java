/*
 * Holds a static helper that links a secondary exception to a primary one.
 */
package app.core;

/**
 * Helpers on exceptions.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /** Adds the other exception as suppressed by the first, unless they are the same. */
    public static void addSuppressed(Throwable exception, Throwable other) {
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, which
        // this reference check avoids; a null other still makes it throw.
        if (exception != other) {
            exception.addSuppressed(other);
        }
    }
}
