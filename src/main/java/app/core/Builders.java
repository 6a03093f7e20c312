/*
 * A static helper that starts a StringBuilder holding the given text.
 */
package app.core;

/**
 * Makes string builders.
 */
public final class Builders {
    private Builders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
