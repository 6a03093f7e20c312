// Stand-in for Compose UI's draw modifier functions, which are not on the class path.
package androidx.compose.ui.draw;

import app.core.DrawCallback;
import app.core.UiModifier;

/**
 * Draw modifier functions of Compose UI, under the names the recovered code calls.
 */
public final class a {

    private a() {
    }

    /** The modifier that draws with the callback; this build keeps the chain as it is. */
    public static UiModifier a(UiModifier modifier, DrawCallback onDraw) {
        return modifier;
    }
}
