/*
 * Wraps a string with its annotation list and forwards the CharSequence methods to the string, so
 * it can be read wherever plain text is expected. Equality and hashing cover both parts, while
 * toString gives only the text.
 */
package app.core;

import java.util.List;

/**
 * A text with its annotated ranges (styles and marks over parts of the text), as the text field
 * of the editor holds it.
 */
public class TextSource implements CharSequence {
    public final String text;
    public final List annotations;

    public TextSource(String text, List annotations) {
        this.text = text;
        this.annotations = annotations;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // The returned part is a piece of the plain string and carries no annotations.
        return text.subSequence(start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextSource)) {
            return false;
        }
        TextSource other = (TextSource) o;
        return text.equals(other.text) && Checks.areEqual(annotations, other.annotations);
    }

    @Override
    public int hashCode() {
        // The text's hash is scaled by 31 and the list's hash is added, with a null list counting
        // as 0.
        return text.hashCode() * 31 + (annotations != null ? annotations.hashCode() : 0);
    }

    @Override
    public String toString() {
        return text;
    }
}
