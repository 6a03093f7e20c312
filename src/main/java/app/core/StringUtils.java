/*
 * Static helpers that assemble strings and paths, check for blank text, report messages to an
 * ErrorReporter, map case numbers to ordinals, and do one Compose bookkeeping step. The methods
 * that take a builder append to the caller's builder, so its contents change. They return either
 * its text or the builder for further appends. Every report variant funnels into report, which
 * wraps the message in a new Exception.
 */
package app.core;

/**
 * Small string helpers: path building, blank checks, and reports of a message to the error
 * reporter.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the folder and the separator to the builder: ("/a", "/") gives "/a/". */
    public static String appendPath(StringBuilder builder, String folder, String separator) {
        // StringBuilder appends a null part as the text null rather than rejecting it.
        return builder.append(folder).append(separator).toString();
    }

    /** Whether the text has a character other than whitespace. */
    public static boolean isNotBlank(String text) {
        // Null counts as blank. trim strips every character up to the space, so text made only of
        // tabs or newlines is blank too.
        return text != null && !text.trim().isEmpty();
    }

    /** Reports the message to the error reporter as an exception. */
    public static void report(String message, ErrorReporter reporter) {
        // The exception is created here, so its stack trace points at this call and not at where
        // the problem arose.
        reporter.report(new Exception(message));
    }

    /** {@link #report(String, ErrorReporter)}. */
    public static void reportIssue(String message, ErrorReporter reporter) {
        report(message, reporter);
    }

    /** {@link #report(String, ErrorReporter)}. */
    public static void reportError(String message, ErrorReporter reporter) {
        report(message, reporter);
    }

    /** The three parts one after another: ("/a", "/", "b") gives "/a/b". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the two parts to the builder and gives its text. */
    public static String joinWithBuilder(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A builder that starts with the parts, for more to be appended. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** A builder that starts with the three parts, for more to be appended. */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** The two parts one after another. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The three parts one after another. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** A builder holding the text and the separator, for the next part to be appended. */
    public static StringBuilder joinWithSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** {@link #report(String, ErrorReporter)}. */
    public static void logWarning(String message, ErrorReporter reporter) {
        report(message, reporter);
    }

    /**
     * The ordinal of the value case with the given number: cases are declared in number order
     * from 1, so case 1 has ordinal 0.
     */
    public static int ordinalOf(int caseNumber) {
        // Example: case 3 maps to ordinal 2; no range check is made, so 0 gives -1.
        return caseNumber - 1;
    }

    /** The case that a type number is switched on: the number itself. */
    public static int ordinal(int type) {
        return type;
    }

    /** The builder with the number and the closing character appended, as a string. */
    public static String appendFloat(StringBuilder builder, float value, char end) {
        // The float is written in Java's text form: 1.5f with ')' appends 1.5) and returns the
        // builder's full text.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the number between the two separators. */
    public static void appendLongBetween(StringBuilder builder, String before, long value, String after) {
        builder.append(before);
        builder.append(value);
        builder.append(after);
    }

    /** Whether the two codes are the same. */
    public static boolean isSame(int first, int second) {
        return first == second;
    }

    /** The message followed by the number. */
    public static String withInt(long number, String message) {
        // Example: withInt(7, "n=") gives n=7; the number comes after the message even though it
        // is the first argument.
        return message + number;
    }

    /** A builder holding the message and the number, for more to be appended. */
    public static StringBuilder of(String message, long number) {
        return new StringBuilder(message).append(number);
    }

    /** Appends the three parts to the builder and gives its text. */
    public static String join(StringBuilder builder, String first, String second, String third) {
        // This changes the caller's builder as well as returning its text.
        return builder.append(first).append(second).append(third).toString();
    }

    /** Remembers a node's composite key hash and hands it to the node through setter. */
    public static void updateCompositeKeyHash(int hash, Composer composer, int value, NodeSetter setter) {
        // The hash is first remembered with the composer, and only then is value applied to the
        // node through setter.
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
