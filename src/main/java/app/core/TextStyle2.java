/*
 * Keeps a font name and a style, and builds the matching typeface on first request, caching it for
 * later calls.
 */
package app.core;

import android.graphics.Typeface;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * The font of a text item as the font picker hands it to the photo editor: the font's name and its
 * typeface style (bold, italic). The typeface is the app's font of that name in that style.
 */
public final class TextStyle2 {
    private final String fontName;
    private final int style;
    private Typeface typeface;

    public TextStyle2(String fontName, int style) {
        this.fontName = fontName;
        this.style = style;
    }

    public String getFontName() {
        return fontName;
    }

    /** The named font from the font manager, in this style; null before the app has started. */
    public Typeface getTypeface() {
        // Without an application instance nothing is cached, so a later call tries again. Once a
        // typeface is built it is returned on every later call.
        if (typeface == null && MyApplication.getInstance() != null) {
            Typeface base = FontManager.getInstance(MyApplication.getInstance()).getTypeface(fontName);
            typeface = Typeface.create(base, style);
        }
        return typeface;
    }
}
