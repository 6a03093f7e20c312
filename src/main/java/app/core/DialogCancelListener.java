/*
 * Reacts to the cancellation of a download dialog by calling two methods on the templates
 * activity, in a fixed order.
 */
package app.core;

import android.content.DialogInterface;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * The download dialog of the templates screen cancelled: the download is reported as cancelled
 * and stopped, and the screen is ready for another template.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final TemplateActivity activity;

    public DialogCancelListener(int kind, TemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs whatever the kind: "cancelled" is reported first, and the download state is cleared
        // afterwards.
        activity.reportDownloadOutcome("cancelled");
        activity.resetDownloadState();
    }
}
