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

    /** Whether the key event is of a key that clicks: the D-pad centre, Enter or Space. */
    public static boolean h(android.view.KeyEvent event) {
        switch (event.getKeyCode()) {
            case android.view.KeyEvent.KEYCODE_DPAD_CENTER:
            case android.view.KeyEvent.KEYCODE_ENTER:
            case android.view.KeyEvent.KEYCODE_NUMPAD_ENTER:
            case android.view.KeyEvent.KEYCODE_SPACE:
                return true;
            default:
                return false;
        }
    }
}
