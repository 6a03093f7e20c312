/*
 * A source of one typeface, handed to callers through getTypeface.
 */
package app.core;

import android.graphics.Typeface;

/**
 * A font that is loaded when it is first asked for.
 */
public interface TypefaceHandle {

    Typeface getTypeface();
}
