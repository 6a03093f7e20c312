package app.core;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The dialog of the app's bottom sheets: a Material bottom sheet dialog.
 */
public class SheetDialog extends BottomSheetDialog {

    public SheetDialog(Context context) {
        super(context);
    }

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
