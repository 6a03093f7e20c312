/*
 * Wraps an Android PopupWindow whose content is a DropDownList made in the constructor. Callers
 * reach the window through the public field to show it, call refresh after the list changes, and
 * call dismiss to close it.
 */
package app.core;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A drop-down: a list shown in a popup window. The list can hide its selection while it is only
 * hovered.
 */
public class PopupWindow2 {
    public final PopupWindow window;
    public DropDownList dropDownList;

    public PopupWindow2(Context context) {
        this.window = new PopupWindow(context);
        this.dropDownList = new DropDownList(context);
        // The list becomes the window's content here; without this the window has nothing to show.
        this.window.setContentView(dropDownList);
    }

    /** Lays the showing window out again after its list changed. */
    public void refresh() {
        window.update();
    }

    public void dismiss() {
        window.dismiss();
    }
}
