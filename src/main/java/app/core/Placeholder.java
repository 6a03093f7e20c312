/*
 * Mutable width and height in pixels; both start at 0 until they are set.
 */
package app.core;

/**
 * A box held in a line of text for inline content: its width and height in pixels.
 */
public class Placeholder {
    public float width;
    public float height;
}
