// Stand-in for Material's SideSheetBehavior, which the served Material version (1.2.1) does not
// have: it keeps the sizes the side sheet is laid out with.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The behaviour of a side sheet: l is the sheet's width, m the parent's width and n the inner
 * margin, set when the sheet is laid out.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int l;
    public int m;
    public int n;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        l = child.getWidth();
        m = parent.getWidth();
        return true;
    }
}
