/*
 * Wraps an editor's text in a value type whose equality, hash and string form are all those of the
 * text itself.
 */
package app.core;

/** The plain text of an editor's value; two are equal when their text is. */
public class StyledText {
    public final String text;

    public StyledText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StyledText && text.equals(((StyledText) other).text);
    }

    @Override
    public int hashCode() {
        // Hashing the text keeps hashCode consistent with equals.
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
