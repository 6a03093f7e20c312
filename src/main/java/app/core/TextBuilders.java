/*
 * Static helpers that build toString text in two steps: start a StringBuilder with a prefix, then
 * append the last value and a closing character.
 */
package app.core;

/**
 * String builder helpers: start a builder with a text, and finish one with a last value and a
 * closing character.
 */
public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends value and end, and gives the text: "Range(tag=" with "x" and ')' gives "Range(tag=x)". */
    public static String finishWith(StringBuilder builder, Object value, char end) {
        // A null value is appended as "null".
        return builder.append(value).append(end).toString();
    }
}
