/*
 * A single lookup that maps a font key and text content to a typeface.
 */
package app.core;

import android.graphics.Typeface;

/**
 * Gives the typeface that a card text is drawn in, from the text's font key and its content.
 */
public interface TypefaceSource {
    Typeface resolve(String key, String content);
}
