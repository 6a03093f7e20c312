/*
 * Pads one view by the window insets each time they are dispatched, choosing the edge and the view
 * by kind. The insets are returned untouched, so the views that get them next see the same values.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps content clear of the system bars, one class told apart by {@code kind}: 0 and 1 pad the
 * given app bar below the status bar (the background screens); 2 pads the given content above the
 * navigation bar (the review screen); 17 pads the listened view itself above the keyboard or the
 * navigation bar (the emoji picker). The insets are passed on unchanged.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final View target;
    public final int kind;

    public InsetsListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * With no target, kinds 0 to 2 do nothing, and only the default branch, which pads the
     * listened view, has an effect.
     */
    public InsetsListener(int kind) {
        this(null, kind);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 0:
            case 1:
                if (target != null) {
                    // The top padding is replaced, not added to: an inset of 63 px gives a top
                    // padding of exactly 63 whatever it was before, and the other three sides keep
                    // their padding.
                    target.setPadding(target.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                            target.getPaddingRight(), target.getPaddingBottom());
                }
                break;
            case 2:
                if (target != null) {
                    target.setPadding(target.getPaddingLeft(), target.getPaddingTop(),
                            target.getPaddingRight(), insets.getSystemWindowInsetBottom());
                }
                break;
            // Every kind other than 0, 1 and 2 ends up here, not only 17.
            default:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        insets.getSystemWindowInsetBottom());
                break;
        }
        return insets;
    }
}
