package app.core;

/**
 * The screen that a shape picked in the shape sheet is added to (the editor).
 */
public interface OptionListener {
}
