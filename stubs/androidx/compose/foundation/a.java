// Stand-in for Compose foundation's modifier functions, which are not on the class path: each joins
// its element to the modifier chain.
package androidx.compose.foundation;

import app.core.UiModifier;

/**
 * Modifier functions of Compose foundation, under the names the recovered code calls.
 */
public final class a {

    private a() {
    }

    /** The scrollable modifier of a list: this build keeps the chain as it is. */
    public static UiModifier i(UiModifier modifier, Object state, Object orientation, boolean enabled, Object fling, Object interactionSource, boolean reverse, Object overscroll) {
        return modifier;
    }
}
