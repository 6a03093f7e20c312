/*
 * Two ways to get a typeface, for a chosen family or for the default one, each taking the same
 * weight and style.
 */
package app.core;

import android.graphics.Typeface;

/**
 * Makes the typeface for a font family, weight and style, or the default family's.
 */
public interface TypefaceFactory {
    Typeface createTypeface(TypefaceFamily fontFamily, TextWeight fontWeight, int style);

    Typeface createDefaultTypeface(TextWeight fontWeight, int style);
}
