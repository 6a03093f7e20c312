/*
 * Static helpers for building strings and making exceptions.
 */
package app.core;

/**
 * Small string helpers.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches compares the prefix with the start of the text, ignoring case if asked. A
        // prefix longer than the text gives false, so startsWith("ab", "ABC", true) is false.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
