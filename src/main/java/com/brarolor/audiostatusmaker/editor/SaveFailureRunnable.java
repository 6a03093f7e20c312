/*
 * Posted by SaveStatusTask on the UI thread when no media entry was created: it hides the save
 * loading indicator and shows the save-error string.
 */
package com.brarolor.audiostatusmaker.editor;

import com.brarolor.audiostatusmaker.R;

public class SaveFailureRunnable implements Runnable {
    public final SaveStatusTask task;

    public SaveFailureRunnable(SaveStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EditStatusActivity.hideLoadingForSave(task.activity);
        EditStatusActivity.showSaveFailure(task.activity, task.activity.getString(R.string.edit_status_status_save_error));
    }
}
