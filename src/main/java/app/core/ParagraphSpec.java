/*
 * Groups the inputs of one paragraph layout into a single value whose fields are final and set
 * only by the constructor. The lists are kept as they are passed, without a copy, so changes the
 * caller makes to them later show through.
 */
package app.core;

import java.util.List;

/**
 * What a text paragraph is laid out from: the text, its style, the span styles and placeholders
 * over it, the placeholder of empty text and the layout direction.
 */
public final class ParagraphSpec {
    public final String text;
    public final ParagraphStyler style;
    public final List spanStyles;
    public final List placeholders;
    public final Placeholder placeholder;
    public final LayoutDirection layoutDirection;

    public ParagraphSpec(String text, ParagraphStyler style, List spanStyles, List placeholders, Placeholder placeholder, LayoutDirection layoutDirection) {
        this.text = text;
        this.style = style;
        this.spanStyles = spanStyles;
        this.placeholders = placeholders;
        this.placeholder = placeholder;
        this.layoutDirection = layoutDirection;
    }
}
