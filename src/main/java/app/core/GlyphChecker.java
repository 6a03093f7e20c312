package app.core;

/**
 * Tells whether the platform font can draw a piece of text as a single glyph.
 */
public class GlyphChecker {
}
