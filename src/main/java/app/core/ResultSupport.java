/*
 * A static helper that takes the exception out of a result stored either as a plain value or as a
 * Failure.
 */
package app.core;

/**
 * Reads a result value that is either a success or a {@link Failure}.
 */
public final class ResultSupport {

    private ResultSupport() {
    }

    /** The exception of a failed result; null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        // Any object that is not a Failure, null included, counts as a success.
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
