/*
 * Delegates to the shared FontManager singleton, so every resolver shares one typeface cache and
 * the same fallback to the default typeface.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Gives the typeface that a card text is drawn in with a named font: the font's file from the
 * app's fonts (through {@link FontManager}), or the default typeface when it has none.
 */
public final class FontFileResolver {
    public final FontManager fonts;

    public FontFileResolver(Context context) {
        this.fonts = FontManager.getInstance(context);
    }

    /** The text does not change the typeface; it is part of the caller's cache key. */
    public Typeface resolve(String text, String fontName) {
        // Only fontName decides the result: equal names give the same cached Typeface whatever the
        // text is.
        return fonts.getTypeface(fontName);
    }
}
