/*
 * Extends Material's BottomSheetDialog with a public insetsListener slot. Both constructors pass
 * straight to the superclass, the second with a theme resource id.
 */
package app.core;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The dialog of the app's bottom sheets: a Material bottom sheet dialog.
 */
public class SheetDialog extends BottomSheetDialog {
    /** Pads the sheet clear of the status bar; replaced whenever new window insets arrive. */
    public BottomInsetsListener insetsListener;

    public SheetDialog(Context context) {
        super(context);
    }

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
