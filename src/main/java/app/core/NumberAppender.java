/*
 * A static helper for building strings that end in a number.
 */
package app.core;

/**
 * Builds strings that end in a number.
 */
public final class NumberAppender {

    private NumberAppender() {
    }

    /** The prefix followed by the number, built in the given builder. */
    public static String appendTo(int number, String prefix, StringBuilder builder) {
        // The builder is not cleared: with an empty builder, the prefix "item" and 3 give "item3",
        // and otherwise the builder's earlier content comes first.
        return builder.append(prefix).append(number).toString();
    }
}
