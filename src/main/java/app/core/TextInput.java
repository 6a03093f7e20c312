/*
 * Immutable data for a commit-text command: the text and the cursor move; the class itself has no
 * apply method.
 */
package app.core;

/**
 * An edit command that commits typed text, moving the cursor by newCursorPosition.
 */
public final class TextInput {
    public final int newCursorPosition;
    public final String text;

    public TextInput(int newCursorPosition, String text) {
        this.newCursorPosition = newCursorPosition;
        this.text = text;
    }
}
