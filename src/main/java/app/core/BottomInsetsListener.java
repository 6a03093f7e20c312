/*
 * Adjusts a bottom sheet's top padding on every state change and slide. Both callbacks go through
 * applyPadding, which remembers the sheet's first padding and adds the status bar inset while the
 * sheet's top lies above that inset.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps an expanded bottom sheet clear of the status bar: once the sheet reaches the top of the
 * window its top padding becomes the status bar height, and it goes back when the sheet moves
 * down.
 */
public final class BottomInsetsListener extends BottomSheetBehavior.BottomSheetCallback {
    public final Context context;
    public final WindowInsetsCompat insets;
    public Window window;
    /**
     * -1 marks that the sheet's own padding has not been captured yet; the first applyPadding call
     * records it.
     */
    private int originalTop = -1;

    public BottomInsetsListener(Context context, WindowInsetsCompat insets) {
        this.context = context;
        this.insets = insets;
    }

    /** Remembers the window the sheet is shown in. */
    public void attach(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View sheet, int newState) {
        applyPadding(sheet);
    }

    @Override
    public void onSlide(@NonNull View sheet, float slideOffset) {
        applyPadding(sheet);
    }

    private void applyPadding(View sheet) {
        if (originalTop < 0) {
            originalTop = sheet.getPaddingTop();
        }
        int statusBar = insets.getSystemWindowInsetTop();
        // E.g. with a 63 px status bar and an original padding of 16, a sheet top of 0 gets
        // padding 79; once its top is 63 or more it goes back to 16.
        int top = sheet.getTop() < statusBar ? originalTop + statusBar : originalTop;
        // Padding is only set when it changes, since onSlide runs repeatedly while the sheet is
        // dragged.
        if (sheet.getPaddingTop() != top) {
            sheet.setPadding(sheet.getPaddingLeft(), top, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }
}
