/*
 * Builds text by appending a number and a suffix to a builder the caller passes in.
 */
package app.core;

/**
 * Text built by appending to a builder.
 */
public final class StringAppends {
    private StringAppends() {
    }

    /** The builder's text followed by value and suffix. */
    public static String appendTo(long value, String suffix, StringBuilder builder) {
        // The caller's builder keeps the appended text after the call.
        return builder.append(value).append(suffix).toString();
    }
}
