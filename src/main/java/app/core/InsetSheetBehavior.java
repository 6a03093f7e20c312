/*
 * Extends BottomSheetBehavior with public inset fields that callers set. It remembers how much of
 * the peek height came from insets, so that part can be swapped out when the insets change.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A {@link BottomSheetBehavior} that is told the window insets: which sides pad or shift the
 * sheet, and the insets last applied. {@link #updatePeekHeight()} raises the peek height by the
 * bottom inset, so the collapsed sheet stays above the navigation bar or gesture area.
 */
public class InsetSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    /** The part of the current peek height that came from insets. */
    private int appliedInset;

    public void updatePeekHeight() {
        int peekHeight = getPeekHeight();
        // An automatic peek height is left alone, and appliedInset stays as it was.
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            return;
        }
        int inset = Math.max(insetBottom, gestureInsetBottom);
        // Subtracting the share applied before keeps insets from piling up: a peek of 200 with
        // insets 48 and 32 becomes 248, and a later bottom inset of 24 gives 248 - 48 + 24 = 224.
        // The false argument means the change is not animated.
        setPeekHeight(peekHeight - appliedInset + inset, false);
        appliedInset = inset;
    }
}
