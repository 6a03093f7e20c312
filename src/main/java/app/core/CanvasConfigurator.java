/*
 * Resolves a template text's font key to a Typeface through the editor's font manager, falling
 * back to Typeface.DEFAULT while the editor has no fontProvider.
 */
package app.core;

import android.graphics.Typeface;

/**
 * Gives the skeleton host of an editor the typefaces of template texts: the key names the font,
 * which the editor's font manager loads.
 */
public final class CanvasConfigurator implements StateListener2 {
    public final PhotoEditor editor;

    public CanvasConfigurator(PhotoEditor editor) {
        this.editor = editor;
    }

    public Typeface resolve(String fontKey, String text) {
        FontManager fonts = editor.fontProvider;
        return fonts != null ? fonts.getTypeface(fontKey) : Typeface.DEFAULT;
    }
}
