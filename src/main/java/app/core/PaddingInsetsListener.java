/*
 * Pads the toolbar's top by the status-bar inset and the footer's bottom by a fixed base plus the
 * navigation-bar inset. The insets are then passed on unchanged.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the paywall clear of the system bars when it draws edge to edge: the toolbar is padded by
 * the status bar's height and the footer by its own base padding plus the navigation bar's.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final View toolbar;
    /**
     * The footer's own bottom padding, added to the navigation-bar inset each time insets arrive.
     */
    public final int footerBottomInset;
    public final View footer;

    public PaddingInsetsListener(View toolbar, int footerBottomInset, View footer) {
        this.toolbar = toolbar;
        this.footerBottomInset = footerBottomInset;
        this.footer = footer;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int bottom = insets.getSystemWindowInsetBottom();
        if (this.toolbar != null) {
            // The top padding is replaced, not added to, so repeated inset passes do not pile up.
            this.toolbar.setPadding(this.toolbar.getPaddingLeft(), top, this.toolbar.getPaddingRight(), this.toolbar.getPaddingBottom());
        }
        if (this.footer != null) {
            // Base plus inset is computed fresh each time; for example, a base of 16 and a bar of
            // 48 give 64.
            this.footer.setPadding(this.footer.getPaddingLeft(), this.footer.getPaddingTop(), this.footer.getPaddingRight(), this.footerBottomInset + bottom);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
