/*
 * Describes a selectable font. name, typeface, premium, family and style are fixed at
 * construction. fontLabel, fontWeight, resultCode and uri are public, start unset (resultCode at
 * 0) and are filled in later by whoever owns the font.
 */
package app.core;

import android.graphics.Typeface;
import android.net.Uri;

/**
 * A font the user can pick for a text item: its name, the loaded typeface and whether it is
 * premium. The text style reads it as a family (the name) and a style (the typeface's). The song
 * card reads the label and weight it was given, and the font provider's answer for a downloaded
 * font is carried in {@code resultCode} and {@code uri}.
 */
public class FontInfo {
    public final String name;
    public final Typeface typeface;
    public final boolean premium;
    /** The family name used for text styles: the font's name. */
    public final String family;
    /** The typeface style (bold, italic) used for text styles. */
    public final int style;
    public String fontLabel;
    public String fontWeight;
    /** The font provider's result for this font; 0 means found. */
    public int resultCode;
    /** Where the font provider serves the font file. */
    public Uri uri;

    public FontInfo(String name, Typeface typeface, boolean premium) {
        this.name = name;
        this.typeface = typeface;
        this.premium = premium;
        this.family = name;
        // A null typeface counts as Typeface.NORMAL, so style always holds a valid style constant.
        this.style = typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }
}
