/*
 * Data object for one text item on the canvas. Lombok's @Data generates accessors for every field,
 * and equals and hashCode compare only this class's fields, leaving out the inherited viewId,
 * which getId and setId read and write.
 */
package app.core;

import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A text item on the canvas: its text, font, colour and size, and its styling (shadow, outline,
 * highlight background and spacing). The item id is the view id of {@link BaseItemDTO}.
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class FontSpec extends BaseItemDTO {
    private String text;
    private int color;
    private String fontName;
    private String key;
    private int gravity;
    private int align;
    private int typefaceStyle;
    private float textSize;
    private int fontIndex;
    private boolean fixedColors;

    private boolean shadowEnabled;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private int shadowLayer;
    private int shadowGradientColor;
    private int shadowBackground;
    private int shadowPaddingLeft;
    private int shadowBorderWidth;
    private int shadowBorderColor;
    private int shadowStartColor;
    private int shadowEndColor;

    private float strokeWidth;
    private int strokeColor;
    private boolean hasBorder;
    private int borderColor;
    private int borderWidth;

    private boolean hasBackground;
    private int backgroundColor;
    private boolean highlightEnabled;
    private int highlightColor;
    private float highlightPadding;
    private float highlightCorner;
    private int highlightMode;

    private float letterSpacing;
    private float lineSpacingExtra;
    /**
     * Starts at 1 so that an item built with the no-args constructor keeps normal line spacing
     * until the value is set.
     */
    private float lineSpacingMultiplier = 1f;

    /** The font weight a variation asks for, when one is given. */
    public WeightValue weight;

    /**
     * Exposes the inherited viewId under the name id.
     */
    public UUID getId() {
        return viewId;
    }

    public void setId(UUID id) {
        this.viewId = id;
    }

    /** The font name under the name the card styles use. */
    public String fontName() {
        return fontName;
    }

    public String getName() {
        return fontName;
    }

    /** A user's font family replaces the font name. */
    public void setFamily(String family) {
        // Writes the same field that fontName() and getName() return.
        this.fontName = family;
    }

    /** Whether a background is drawn behind the text, either a plain one or a highlight. */
    public boolean hasBackgroundFill() {
        // Pairs with getBackgroundColor, which picks the colour for whichever of the two fills is
        // on.
        return hasBackground || highlightEnabled;
    }

    /** The highlight colour when a highlight is on, else the plain background colour. */
    public int getBackgroundColor() {
        // Because this getter is written by hand, Lombok does not generate its own getter for
        // backgroundColor. With highlightEnabled on, it returns highlightColor whatever
        // backgroundColor holds.
        return highlightEnabled ? highlightColor : backgroundColor;
    }
}
