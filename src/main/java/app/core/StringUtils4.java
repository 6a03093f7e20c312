/*
 * Turns audio metadata text into a trimmed form that is never null.
 */
package app.core;

/** Text clean-up for metadata read from audio files. */
public final class StringUtils4 {
    private StringUtils4() {
    }

    /** The value without surrounding whitespace; a missing value becomes "". */
    public static String normalize(String value) {
        // Example: "  Title " gives Title, and null gives an empty string.
        return value == null ? "" : value.trim();
    }
}
