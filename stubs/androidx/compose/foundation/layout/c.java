// Stand-in for Compose foundation's size modifiers, which are not on the class path.
package androidx.compose.foundation.layout;

import app.core.Modifier;

/**
 * Size modifiers of Compose foundation, under the names the recovered code calls.
 */
public final class c {
    /** Filling the parent both ways (fillMaxSize). */
    public static final FillElement c = new FillElement(true, true, 1.0F);

    private c() {
    }

    /** Filling the parent's width (fillMaxWidth). */
    public static Modifier c(Modifier modifier, float fraction) {
        return modifier.then(new FillElement(true, false, fraction));
    }

    /** A height of height dp. */
    public static Modifier d(Modifier modifier, float height) {
        return modifier.then(new Modifier.Size(Float.NaN, height));
    }

    /** A width and height of size dp. */
    public static Modifier i(Modifier modifier, float size) {
        return modifier.then(new Modifier.Size(size, size));
    }

    /** A width of at most max dp: the view keeps its own width here. */
    public static Modifier n(Modifier modifier, float max) {
        // Returns the chain unchanged, so the max is never applied. Compose's widthIn caps the
        // measured width at max.
        return modifier;
    }
}
