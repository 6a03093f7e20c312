/*
 * Concatenation turns the value into text, so surround("a=", 5, ")") gives "a=5)" and a null value
 * gives "a=null)".
 */
package app.core;

/** Joins a value into text between a prefix and a suffix, as a data class's toString does. */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** prefix, then value as text ("null" for null), then suffix. */
    public static String surround(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
