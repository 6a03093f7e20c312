/*
 * Lets a caller close a shown dialog later by disposing of its handle; dispose forwards to the
 * dialog's dismiss whatever the kind.
 */
package app.core;

import android.app.Dialog;

/**
 * What showing a dialog leaves behind (kind 1): disposing of it dismisses the dialog.
 */
public final class DialogHandle {
    public final int kind;
    public final Dialog dialog;

    public DialogHandle(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public void dispose() {
        dialog.dismiss();
    }
}
