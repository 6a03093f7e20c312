/*
 * Completes a caller's partly built message and sends it to MediaLog as a warning.
 */
package app.core;

/**
 * Finishes a log message that the caller started sizing and writes it as a warning.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    /** Appends the text and the value to the builder and logs the result under the tag. */
    public static void appendAndWarn(StringBuilder builder, String text, int value, String tag) {
        // Appends into the caller's builder itself, so the builder keeps the added text after the
        // call.
        MediaLog.warn(tag, builder.append(text).append(value).toString());
    }
}
