/*
 * Wraps one font file in the app's assets and creates its typeface only on the first request, then
 * reuses it.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Loads a font from the app's assets on first use and keeps it.
 */
public final class AssetTypefaceLoader implements TypefaceHandle {
    public final AssetManager assets;
    public final String path;
    public final int kind;
    private Typeface typeface;

    public AssetTypefaceLoader(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public synchronized Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
        }
        return typeface;
    }
}
