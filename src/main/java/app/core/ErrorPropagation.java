/*
 * Always throws: runtime exceptions and Errors as they are, anything else wrapped in a
 * RuntimeException.
 */
package app.core;

/**
 * Rethrows a checked error unchanged, as an unchecked one where it is not a RuntimeException.
 */
public final class ErrorPropagation {
    private ErrorPropagation() {
    }

    /**
     * Declared to return RuntimeException so callers can write throw propagate(e) and the compiler
     * sees the branch end; it never returns. A null error gives a RuntimeException with no cause.
     */
    public static RuntimeException propagate(Throwable error) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
