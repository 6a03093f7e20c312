/*
 * One listener type serves several dialog buttons: the action code fixed at construction picks the
 * behaviour, and the button index passed to onClick is ignored. Action 0 logs a "discard"
 * analytics event and cancels the activity's active task, action 1 calls onDialogConfirm, and any
 * other code calls onDialogAlternative.
 */
package app.core;

import android.content.DialogInterface;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditStatusDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EditStatusActivity activity;

    public EditStatusDialogClickListener(EditStatusActivity editStatusActivity, int i) {
        this.action = i;
        this.activity = editStatusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditStatusActivity editStatusActivity = this.activity;
        switch (this.action) {
            case 0: {
                int marker = EditStatusActivity.initMarker;
                Analytics.logEvent(editStatusActivity, "discard");
                CancellableTask task = editStatusActivity.activeTask;
                // With no task running, only the event is logged.
                if (task != null) {
                    task.cancel();
                }
                return;
            }
            case 1: {
                int marker = EditStatusActivity.initMarker;
                editStatusActivity.onDialogConfirm();
                return;
            }
            default: {
                int marker = EditStatusActivity.initMarker;
                editStatusActivity.onDialogAlternative();
                return;
            }
        }
    }
}
