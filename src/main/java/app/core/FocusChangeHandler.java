/*
 * One listener class serves several focus cases, picked by a kind number. Only kind 2 acts, and
 * for that kind owner must be an EmojiPickerFragment, or the cast fails.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Focus changes of a sheet's input, chosen by kind: 2 opens the emoji picker's sheet fully when
 * its search field takes focus, so the keyboard leaves the results in view.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus, or any kind other than 2, leaves the sheet as it is.
        if (kind != 2 || !hasFocus) {
            return;
        }
        Dialog dialog = ((EmojiPickerFragment) owner).dialog;
        // A plain Dialog has no bottom-sheet container to find, so only a BottomSheetDialog is
        // expanded; a missing sheet view is skipped.
        if (dialog instanceof BottomSheetDialog) {
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
