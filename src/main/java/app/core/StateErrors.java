/*
 * One static helper that always throws IllegalStateException with the given message and never
 * returns normally.
 */
package app.core;

/**
 * Throws the error of a call made in the wrong state.
 */
public final class StateErrors {
    private StateErrors() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
