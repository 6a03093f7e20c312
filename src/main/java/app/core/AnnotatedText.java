/*
 * Keeps only the plain string of a styled text, and slicing returns new plain text.
 */
package app.core;

/**
 * A text with styles over ranges of it; the styles are not kept in this build, only the text.
 */
public final class AnnotatedText {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }

    /** The part of the text from start, inclusive, to end, exclusive. */
    public AnnotatedText subSequence(int start, int end) {
        // A range outside the text, or one with end before start, throws
        // StringIndexOutOfBoundsException.
        return new AnnotatedText(text.substring(start, end));
    }

    @Override
    public String toString() {
        return text;
    }
}
