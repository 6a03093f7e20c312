/*
 * Holds editable text in a StringBuilder that callers read and change directly through the public
 * chars field; length and toString both read that builder.
 */
package app.core;

/** The characters of a text being edited. */
public class GapTextBuffer {
    public final StringBuilder chars;

    public GapTextBuffer(String text) {
        this.chars = new StringBuilder(text);
    }

    public int length() {
        return chars.length();
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
