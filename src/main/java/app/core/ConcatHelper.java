/*
 * Static string helper that appends a number's decimal text to a prefix.
 */
package app.core;

/**
 * Builds messages from a fixed prefix and a value.
 */
public final class ConcatHelper {

    private ConcatHelper() {
    }

    /** The prefix followed by the value: (38, "Code: ") gives "Code: 38". */
    public static String withPrefix(int value, String prefix) {
        // A null prefix yields "null" before the number.
        return prefix + value;
    }
}
