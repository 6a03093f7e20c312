/*
 * A TypefaceSource that ignores the key and the content and always returns Typeface.DEFAULT; kind
 * is stored but not read here.
 */
package app.core;

import android.graphics.Typeface;

/**
 * The typeface source of a card without texts: every key gets the default typeface.
 */
public final class FallbackSource implements TypefaceSource {
    public final int kind;

    public FallbackSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Typeface resolve(String key, String content) {
        return Typeface.DEFAULT;
    }
}
