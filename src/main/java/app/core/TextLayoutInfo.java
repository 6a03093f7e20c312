package app.core;

/**
 * The laid-out text of a text field, as far as placing its cursor needs it.
 */
public interface TextLayoutInfo {
    /** The rectangle of the cursor standing before the character at the offset. */
    LayoutRect getCursorRect(int offset);
}
