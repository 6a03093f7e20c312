/*
 * A static helper that always throws IllegalArgumentException with the given message and never
 * returns normally.
 */
package app.core;

/**
 * Throws the error of a bad argument.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
