package app.core;

/** Receives the glyph spans found in a text and collects them into a spannable result. */
public interface SpanCallback {

    /** Spans the glyph over start..end of text; returns whether to go on with the next glyph. */
    boolean applyInputSpan(CharSequence text, int start, int end, GlyphInfo glyph);

    /** The spannable text collected so far, or null when no span was applied. */
    Object getSpanTarget();
}
