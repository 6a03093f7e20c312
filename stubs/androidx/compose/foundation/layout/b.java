// Stand-in for Compose foundation's padding modifiers, which are not on the class path.
package androidx.compose.foundation.layout;

import app.core.Modifier;

/**
 * Padding modifiers of Compose foundation, under the names the recovered code calls. In the forms
 * with a mask, a set bit leaves that argument at its default, 0.
 */
public final class b {
    private b() {
    }

    /** Padding of the given values. */
    public static Modifier g(Modifier modifier, PaddingValues values) {
        return modifier.then(new Modifier.Padding(values.start, values.top, values.end, values.bottom));
    }

    /** Padding of all dp on every side. */
    public static Modifier h(Modifier modifier, float all) {
        return modifier.then(new Modifier.Padding(all, all, all, all));
    }

    /** Padding of horizontal dp left and right and vertical dp above and below. */
    public static Modifier j(Modifier modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0 : horizontal;
        float v = (mask & 2) != 0 ? 0 : vertical;
        return modifier.then(new Modifier.Padding(h, v, h, v));
    }

    /** Padding on each side. */
    public static Modifier k(Modifier modifier, float start, float top, float end, float bottom) {
        // Negative padding passes through here. Compose's padding modifiers reject it with
        // IllegalArgumentException.
        return modifier.then(new Modifier.Padding(start, top, end, bottom));
    }

    /** Padding on each side, with defaults. */
    public static Modifier l(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return k(modifier, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end,
                (mask & 8) != 0 ? 0 : bottom);
    }
}
