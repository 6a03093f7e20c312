/*
 * A base type carrying one mutable int of flags that subclasses inherit.
 */
package app.core;

/** One glyph that a text span can draw, with its state flags (bit 4 marks a glyph to skip). */
public class GlyphInfo {
    public int flags;
}
