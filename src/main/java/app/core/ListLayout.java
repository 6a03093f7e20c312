/*
 * Reads a list ViewGroup's width, left and right padding and children.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/** A list's layout: its width, paddings and children. */
public class ListLayout {
    public final ViewGroup view;
    public int width;

    public ListLayout(ViewGroup view) {
        this.view = view;
        // The width is taken once, here; later size changes of the view do not update it.
        this.width = view.getWidth();
    }

    public int getStartPadding() {
        // Returns the left padding whatever the layout direction, and getEndPadding the right.
        return view.getPaddingLeft();
    }

    public int getEndPadding() {
        return view.getPaddingRight();
    }

    public View getChildAtIndex(int index) {
        return view.getChildAt(index);
    }
}
