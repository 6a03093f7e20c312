/*
 * Static helper that sets a pointer icon on a view; View.setPointerIcon exists only from Android
 * API level 24.
 */
package app.core;

import android.view.PointerIcon;
import android.view.View;

public abstract class PointerIcons {
    public static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
}
