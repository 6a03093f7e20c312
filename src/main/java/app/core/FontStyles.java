/*
 * Converts a TextWeight and a style code to a Typeface style constant. For example, weight 700
 * with style 1 gives BOLD_ITALIC, and weight 500 with style 0 gives NORMAL.
 */
package app.core;

import android.graphics.Typeface;

/**
 * Maps a font weight and style onto Android's typeface style: weights from 600 up count as bold,
 * and style 1 is italic.
 */
public final class FontStyles {

    private FontStyles() {
    }

    public static int toAndroidStyle(TextWeight fontWeight, int style) {
        boolean bold = fontWeight.weight >= 600;
        boolean italic = style == 1;
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
