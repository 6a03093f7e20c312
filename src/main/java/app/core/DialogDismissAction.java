/*
 * The Cancel click and the dismissal of the custom size dialog share one restore step, which reads
 * the spinner and the label held by the AddTextDialog.
 */
package app.core;

import android.content.DialogInterface;

/**
 * The Cancel button and the dismissal of AddTextDialog's custom text size dialog (kind 1): while
 * the spinner still shows the custom-size label, it goes back to the last size applied; on
 * dismissal the dialog is no longer pending.
 */
public final class DialogDismissAction implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final int kind;
    public final AddTextDialog dialog;

    public DialogDismissAction(int kind, AddTextDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        restoreSelection();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared before the restore, so the dialog is no longer marked pending by the time the
        // spinner moves.
        dialog.pendingDialog = null;
        restoreSelection();
    }

    private void restoreSelection() {
        // The restore happens only while the custom-size label is the selected item; if another
        // entry is selected, or the spinner or label is null, nothing changes.
        if (dialog.textSizeSpinner != null && dialog.customSizeLabel != null
                && dialog.customSizeLabel.equals(dialog.textSizeSpinner.getSelectedItem())) {
            // tempStyle serves as the spinner position of the last size applied.
            dialog.textSizeSpinner.setSelection(dialog.tempStyle);
        }
    }
}
