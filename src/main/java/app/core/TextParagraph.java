/*
 * Holds one paragraph's layout inputs, all set once in the constructor. Nothing checks them, so a
 * zero width or a negative line count passes through unchanged.
 */
package app.core;

/**
 * A paragraph of text to lay out: its spec, the width it may take, its most lines and the
 * constraints packed into a long.
 */
public final class TextParagraph {
    public final ParagraphSpec spec;
    public final int width;
    public final int maxLines;
    public final long constraints;

    public TextParagraph(ParagraphSpec spec, int width, int maxLines, long constraints) {
        this.spec = spec;
        this.width = width;
        this.maxLines = maxLines;
        this.constraints = constraints;
    }
}
