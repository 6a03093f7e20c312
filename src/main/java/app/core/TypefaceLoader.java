/*
 * Builds typefaces from a weight and style, with or without a font family.
 */
package app.core;

import android.graphics.Typeface;

public interface TypefaceLoader {
    Typeface createDefaultTypeface(FontWeightSpec weight, int style);

    Typeface createTypeface(FontFamilySpec family, FontWeightSpec weight, int style);
}
