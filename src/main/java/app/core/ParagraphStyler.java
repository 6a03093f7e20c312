/*
 * Mutable style values; both fields are public and start at zero.
 */
package app.core;

/**
 * The style a paragraph of text is laid out with: its font size in pixels and its colour.
 */
public class ParagraphStyler {
    public float fontSize;
    public int color;
}
