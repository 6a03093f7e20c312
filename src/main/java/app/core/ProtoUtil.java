/*
 * Static helpers that map 1-based enum constants to positions and build label text.
 */
package app.core;

import java.util.Locale;

/**
 * Helpers for the int constants that stand for enum values (numbered from 1) and for the text
 * built from them.
 */
public final class ProtoUtil {
    private ProtoUtil() {
    }

    /** The constants 1..count, in order. */
    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}; a count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The zero-based position of a constant numbered from 1. */
    public static int ordinalOf(int value) {
        // The inverse of values: ordinalOf(1) is 0.
        return value - 1;
    }

    /** first + value + last, left open so that the caller can append more. */
    public static StringBuilder concat(String first, Object value, String last) {
        return new StringBuilder(first).append(value).append(last);
    }

    /** A name shown as a label: its first letter in upper case. */
    public static String formatName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language, so "name" becomes
        // "Name".
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }
}
