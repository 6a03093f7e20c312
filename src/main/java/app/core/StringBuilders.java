/*
 * Starts a new builder that already holds the given text.
 */
package app.core;

/**
 * Starts string builders.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
