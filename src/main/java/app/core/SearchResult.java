/*
 * An immutable holder of the submitted text. Callers must handle null for an empty field.
 */
package app.core;

/**
 * A search the user submitted: its text, or null when the field was empty.
 */
public final class SearchResult {
    private final CharSequence text;

    public SearchResult(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
