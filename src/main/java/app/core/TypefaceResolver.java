package app.core;

import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceResolver implements TypefaceSource {
    public final HashMap typefaces;

    public final int kind;
    public TypefaceResolver(HashMap typefaces, int kind) {
        this.kind = kind;
        this.typefaces = typefaces;
    }

    @Override
    public final Typeface resolve(String family, String style) {
        Typeface t = null;
        switch (kind) {
            case 0:
                t = (Typeface) typefaces.get(family + "\u0000" + style);
                return t != null ? t : Typeface.DEFAULT;
            case 1:
                t = (Typeface) typefaces.get(family + "|" + style);
                return t != null ? t : Typeface.DEFAULT;
            default:
                t = (Typeface) typefaces.get(family + "|" + style);
                return t != null ? t : Typeface.DEFAULT;
        }
    }
}
