package app.core;

/**
 * The screen that a text style chosen in the text style sheet is applied to (the editor).
 */
public interface TextStyleListener {
}
