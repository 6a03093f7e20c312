/*
 * Shows and hides one indeterminate progress dialog per overlay. The dialog is made on the first
 * show and reused after that, and showAds is read again at each show to pick the message.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.brarolor.audiostatusmaker.R;

/**
 * The blocking progress shown while a status renders or saves. When ads are shown the overlay
 * says so, since an ad may appear while the user waits.
 */
public final class ProgressOverlay {
    public final Context context;
    public boolean showAds;
    private ProgressDialog dialog;

    public ProgressOverlay(Context context) {
        this.context = context;
    }

    /** Shows the overlay; cancelable lets the user close it with back. */
    public void show(boolean cancelable) {
        // The dialog is made once and kept, so repeated show calls update the same dialog instead
        // of stacking new ones.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setIndeterminate(true);
        }
        dialog.setCancelable(cancelable);
        dialog.setMessage(context.getString(showAds ? R.string.progress_overlay_ads_message : R.string.progress_overlay_message));
        // A second show while the dialog is visible does not show it again, but the message and
        // cancelable flag above still update.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
