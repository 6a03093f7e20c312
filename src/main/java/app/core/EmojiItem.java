/*
 * An emoji placed on the canvas: a base item plus the emoji text, font name and style. Lombok
 * generates the accessors, equals, hashCode and toString. Equality ignores the base item's fields,
 * so two items with the same emoji, font and style are equal even when their view ids differ.
 * scaled turns the text into a span for drawing at another size.
 */
package app.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * An emoji item on the canvas: the emoji text and its font. The item id is the view id of
 * {@link BaseItemDTO}.
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class EmojiItem extends BaseItemDTO {
    private String emoji;
    private String fontName;
    private String style;

    /**
     * The id is the base item's view id, so the item and its view share one value.
     */
    public UUID getId() {
        return viewId;
    }

    /**
     * Writes the emoji field under the setText name that callers use.
     */
    public void setText(String text) {
        this.emoji = text;
    }

    /**
     * Maps removable onto the base item's closeable flag.
     */
    public void setRemovable(boolean removable) {
        this.closeable = removable;
    }

    /** The emoji text at the given scale of its size, for drawing it off the canvas. */
    public CharSequence scaled(float scale) {
        // A null emoji becomes empty text, so the span is set over zero characters instead of
        // failing.
        SpannableString text = new SpannableString(emoji == null ? "" : emoji);
        // The span covers the whole string; for example, scale 1.5f draws the emoji at one and a
        // half times the size of the text around it.
        text.setSpan(new RelativeSizeSpan(scale), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }
}
