/*
 * Static pass-through to PopupWindow.getMaxAvailableHeight that forwards the anchor, the vertical
 * offset and the flag for ignoring bottom decorations.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
