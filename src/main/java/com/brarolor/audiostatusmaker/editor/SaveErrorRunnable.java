/*
 * Posted by SaveStatusTask on the UI thread when saving throws: it hides the audio loading
 * indicator, shows the save-error string as a status error, and passes the exception to d on
 * hasRecordAccess's result.
 */
package com.brarolor.audiostatusmaker.editor;

import com.brarolor.audiostatusmaker.R;

public class SaveErrorRunnable implements Runnable {
    public final SaveStatusTask task;
    public final Exception exception;

    public SaveErrorRunnable(SaveStatusTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        EditStatusActivity.hideLoadingForAudio(task.activity);
        EditStatusActivity.showStatusError(task.activity, task.activity.getString(R.string.edit_status_status_save_error));
        EditStatusActivity.hasRecordAccess(task.activity).d(exception);
    }
}
