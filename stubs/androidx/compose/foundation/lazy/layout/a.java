// Stand-in for Compose foundation's lazy layout modifier functions, which are not on the class
// path.
package androidx.compose.foundation.lazy.layout;

import app.core.EmptyModifier;
import app.core.UiModifier;

/**
 * Modifier functions of the lazy layouts, under the names the recovered code calls.
 */
public final class a {

    private a() {
    }

    /** The modifier that lays out items beyond the bounds; it adds nothing in this build. */
    public static UiModifier a(Object beyondBoundsState, Object beyondBoundsInfo, Object orientation) {
        return EmptyModifier.INSTANCE;
    }

    /** The semantics of a lazy list joined to the modifier; this build keeps the chain as it is. */
    public static UiModifier b(UiModifier modifier, Object itemProvider, Object semanticState, Object orientation, boolean userScrollEnabled) {
        return modifier;
    }
}
