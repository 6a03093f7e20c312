/*
 * A menu popup helper built with the overflow menu style, and with the overflow-only flag passed
 * as true. It re-applies the stored anchor before each show.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The popup of an action menu's overflow items, shown at its anchor view (the overflow button).
 */
public class OverflowPopup extends MenuPopupHelper {
    public Object anchorView;

    public OverflowPopup(Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView, true, androidx.appcompat.R.attr.actionOverflowMenuStyle);
        // Kept so that show can set it again before each display.
        this.anchorView = anchorView;
    }

    /** Shows the popup at its anchor, moved by x and y when useOffsets is set. */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        // Set again on every show, so the popup always opens at this anchor.
        setAnchorView((View) anchorView);
        if (useOffsets) {
            // The two-argument show moves the popup by x and y from the anchor.
            show(x, y);
        } else {
            show();
        }
    }
}
