// Stand-in for Compose foundation's modifier functions, which are not on the class path: each joins
// its element to the modifier chain.
package androidx.compose.foundation;

import app.core.DefaultColor;
import app.core.LinearGradient;
import app.core.Modifier;
import app.core.Shape;
import app.core.ThumbnailSource;
import app.core.UiModifier;

/**
 * Modifier functions of Compose foundation, under the names the recovered code calls.
 */
public final class a {

    private a() {
    }

    /** A background of the gradient's colours. */
    public static Modifier a(Modifier modifier, LinearGradient brush) {
        long[] colors = new long[brush.colors.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ((DefaultColor) brush.colors.get(i)).value;
        }
        return modifier.then(new Modifier.Background(colors, null));
    }

    /** A background of one packed colour in shape. */
    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.then(new Modifier.Background(new long[]{color}, shape));
    }

    /** Clickable: a tap calls onClick (the interaction source and indication are not kept). */
    public static Modifier d(Modifier modifier, Object interactionSource, Object indication, ThumbnailSource onClick,
            int mask) {
        // The interaction source, indication and mask are ignored, so a tap shows no indication.
        // Compose's clickable draws the given indication on press.
        return modifier.then(new Modifier.Click(onClick));
    }

    /** The scrollable modifier of a list: this build keeps the chain as it is. */
    public static UiModifier i(UiModifier modifier, Object state, Object orientation, boolean enabled, Object fling, Object interactionSource, boolean reverse, Object overscroll) {
        // Returns the chain unchanged, so no drag or fling scrolls anything. Compose's scrollable
        // handles both.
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
