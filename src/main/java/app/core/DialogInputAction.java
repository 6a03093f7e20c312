/*
 * Parses the number typed into the custom size field, then either adds it to the text size spinner
 * or puts the spinner back.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The OK button of AddTextDialog's custom text size dialog (kind 1): the typed size, kept within
 * 8 to 200 sp, becomes a size entry of the spinner and is selected, which applies it.
 */
public final class DialogInputAction implements DialogInterface.OnClickListener {
    public final AddTextDialog dialog;
    public final int kind;
    public final EditText input;

    public DialogInputAction(AddTextDialog dialog, int kind, EditText input) {
        this.dialog = dialog;
        this.kind = kind;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int size;
        try {
            // trim lets " 24 " parse as 24, while a decimal such as "12.5" throws and takes the
            // path that puts the spinner back.
            size = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Nothing typed, or not a whole number: the spinner goes back to the last size.
            dialog.textSizeSpinner.setSelection(dialog.tempStyle);
            return;
        }
        // Sizes out of range are moved to the nearest bound: 4 becomes 8, and 500 becomes 200.
        size = AppHelpers2.clampInt(size, 8, 200);
        // The spinner selects the position that addCustomSize returns for the clamped size string.
        dialog.textSizeSpinner.setSelection(dialog.addCustomSize(String.valueOf(size)));
    }
}
