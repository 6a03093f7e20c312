/*
 * Margin layout params that also carry a CoordinatorLayout.Behavior and an expanded flag. Each
 * constructor only forwards to the matching MarginLayoutParams constructor, leaving behavior null
 * and isExpanded false.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Null until code outside this class assigns it.
     */
    public CoordinatorLayout.Behavior behavior;

    public boolean isExpanded;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }
}
