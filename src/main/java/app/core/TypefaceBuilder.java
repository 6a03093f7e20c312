/*
 * Stateless helper that walks the provider's results in order and returns the first usable
 * typeface.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Builds a typeface from the fonts that a font provider found.
 */
public final class TypefaceBuilder {
    private TypefaceBuilder() {
    }

    /**
     * The typeface of the first font found (result code 0) in the given style: its loaded typeface,
     * or the one read from its file. Null when none can be opened.
     */
    public static Typeface build(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            // Missing entries and any font whose result code is not 0 are skipped, so an empty or
            // all-failed array ends in null.
            if (font == null || font.resultCode != 0) {
                continue;
            }
            if (font.typeface != null) {
                // A typeface that is already loaded wins over the file; it is only restyled, and
                // no file is opened.
                return Typeface.create(font.typeface, style);
            }
            if (font.uri == null) {
                continue;
            }
            // The file is opened read-only. Try-with-resources closes the descriptor once the
            // builder has run, on success and on failure alike.
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r", null)) {
                if (pfd != null) {
                    return new Typeface.Builder(pfd.getFileDescriptor()).build();
                }
            } catch (IOException | RuntimeException e) {
                // An unreadable file counts as not found; the next font is tried.
            }
        }
        return null;
    }
}
