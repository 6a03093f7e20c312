/*
 * Java-facing wrappers over Kotlin's StringsKt functions. They add null checks where Kotlin's
 * non-null parameters would otherwise throw a NullPointerException on a null argument.
 */
package app.core;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String helpers of the Kotlin standard library, callable from Java.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    /** False when text is null. */
    public static boolean contains(CharSequence text, CharSequence other) {
        // The match is case-sensitive, because ignoreCase is passed as false.
        return text != null && StringsKt.contains(text, other, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return text != null && StringsKt.contains(text, c, false);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        // The text comes back unchanged when it does not start with the prefix.
        return StringsKt.removePrefix(text, prefix);
    }

    public static String stripPrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        // Example: ("a/b/c", '/', "x") gives c, and ("abc", '/', "x") gives x.
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List<String> splitChars(CharSequence text, char[] delimiters) {
        // A limit of 0 means no limit, and adjacent delimiters yield empty strings: "a,,b" split
        // on ',' gives a, an empty string and b.
        return StringsKt.split(text, delimiters, false, 0);
    }
}
