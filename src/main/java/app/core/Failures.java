/*
 * Static helpers that each throw the named runtime exception with the given message and never
 * return normally.
 */
package app.core;

public abstract class Failures {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The Void return type lets a call stand where a value is expected, as in a return statement.
     */
    public static final Void failArgumentVoid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
