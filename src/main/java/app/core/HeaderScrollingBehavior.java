/*
 * Measures and lays out a scrolling child of a CoordinatorLayout beneath an AppBarLayout.
 * onMeasureChild gives a match- or wrap-height child the parent height plus the app bar's total
 * scroll range. onLayoutChild places the child below the bar's bottom edge within padding, margins
 * and insets, then lifts it by computeOffset, which maps the bar's scroll state onto 0 to
 * maxOffset. headerOffset keeps the gap found in the last layout.
 */
package app.core;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends OffsetBehavior {
    public final Rect childBounds = new Rect();
    public final Rect layoutBounds = new Rect();
    public int headerOffset = 0;
    /**
     * Upper bound for computeOffset; at 0 the child is never lifted.
     */
    public int maxOffset;

    public HeaderScrollingBehavior() {}

    public HeaderScrollingBehavior(int i) {
        super(0);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled; any fixed height
        // returns false and the coordinator measures normally.
        int height = view.getLayoutParams().height;
        if (height != -1 && height != -2) {
            return false;
        }
        AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.k(view));
        if (appBarLayout == null) {
            return false;
        }
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (size > 0) {
            WeakHashMap weakHashMap = ViewHelpers.weakViews;
            // When the app bar fits system windows, two inset values are added to the spec size; a
            // spec size of 0 falls back to the coordinator's current height.
            if (appBarLayout.getFitsSystemWindows()) {
                WindowInsetsCompat insets = coordinatorLayout.getLastWindowInsets();
                if (insets != null) {
                    size += insets.d() + insets.a();
                }
            }
        } else {
            size = coordinatorLayout.getHeight();
        }
        // Example: spec size 2000, scroll range 300, bar height 500 gives 1800 for a plain
        // behavior; a SearchBar behavior keeps 2300 and is shifted up by 500 instead.
        int availableHeight = appBarLayout.getTotalScrollRange() + size;
        int headerHeight = appBarLayout.getMeasuredHeight();
        if (this instanceof SearchBar$ScrollingViewBehavior) {
            view.setTranslationY(-headerHeight);
        } else {
            view.setTranslationY(0.0f);
            availableHeight -= headerHeight;
        }
        // 1073741824 is MeasureSpec.EXACTLY, used for MATCH_PARENT; Integer.MIN_VALUE is AT_MOST,
        // so WRAP_CONTENT may stay below the computed height.
        coordinatorLayout.s(view, widthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(availableHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE));
        return true;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View appBarLayout = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.k(view));
        // Without an app bar the child gets the coordinator's own layout call and headerOffset
        // resets to 0.
        if (appBarLayout == null) {
            coordinatorLayout.r(view, layoutDirection);
            this.headerOffset = 0;
            return;
        }
        CoordinatorLayoutParams layoutParams = (CoordinatorLayoutParams) view.getLayoutParams();
        int paddingLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
        int bottom = appBarLayout.getBottom() + layoutParams.topMargin;
        int paddingRight = coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight() - layoutParams.rightMargin;
        // Both edges move with the bar's bottom, so the rect's height is the coordinator height
        // less bottom padding and vertical margins wherever the bar ends.
        int bottom2 = coordinatorLayout.getHeight() + appBarLayout.getBottom() - coordinatorLayout.getPaddingBottom() - layoutParams.bottomMargin;
        Rect rect = this.childBounds;
        rect.set(paddingLeft, bottom, paddingRight, bottom2);
        WindowInsetsCompat insets = coordinatorLayout.getLastWindowInsets();
        if (insets != null) {
            WeakHashMap weakHashMap = ViewHelpers.weakViews;
            // Horizontal insets apply only when the coordinator fits system windows and the child
            // does not.
            if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                rect.left = insets.b() + rect.left;
                rect.right -= insets.c();
            }
        }
        int gravity = layoutParams.gravity;
        if (gravity == 0) {
            // 8388659 is Gravity.TOP | Gravity.START, the default when the child sets no gravity.
            gravity = 8388659;
        }
        Gravity.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), rect, this.layoutBounds, layoutDirection);
        int offset = computeOffset(appBarLayout);
        // Example: bar bottom 400, top margin 16, top gravity and offset 20 put the child's top at
        // 396, and headerOffset becomes 16.
        view.layout(this.layoutBounds.left, this.layoutBounds.top - offset, this.layoutBounds.right, this.layoutBounds.bottom - offset);
        this.headerOffset = this.layoutBounds.top - appBarLayout.getBottom();
    }

    // Scales the overlap by how far the app bar has been scrolled.
    public final int computeOffset(View view) {
        if (this.maxOffset == 0) {
            return 0;
        }
        float fraction = 0.0f;
        if (view instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            ChildBehavior behavior = ((CoordinatorLayoutParams) appBarLayout.getLayoutParams()).behavior;
            int scrollOffset = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).u() : 0;
            // The fraction stays 0 when a non-zero downNestedPreScrollRange is not exceeded by
            // totalScrollRange plus the value from u().
            if (downNestedPreScrollRange == 0 || totalScrollRange + scrollOffset > downNestedPreScrollRange) {
                int availableRange = totalScrollRange - downNestedPreScrollRange;
                if (availableRange != 0) {
                    // Example: range 300, pre-scroll range 0, maxOffset 40: a u() value of -150
                    // gives fraction 0.5 and offset 20; 0 gives 40; -300 gives 0.
                    fraction = (float) scrollOffset / availableRange + 1.0f;
                }
            }
        }
        // The product is truncated by the int cast and passed to clampInt with bounds 0 and
        // maxOffset.
        return AppHelpers2.clampInt((int) (fraction * this.maxOffset), 0, this.maxOffset);
    }
}
