package com.brarolor.audiostatusmaker.editor;

import android.net.Uri;

import app.core.PermissionUtils;
import o.ShareTarget;

public class SaveSuccessRunnable implements Runnable {
    public final SaveStatusTask task;
    public final Uri uri;

    public SaveSuccessRunnable(SaveStatusTask task, Uri uri) {
        this.task = task;
        this.uri = uri;
    }

    @Override
    public void run() {
        task.activity.hideLoadingDialog();
        // The share target is set before either branch, so the social sheet or the success message sees
        // the saved uri.
        task.activity.shareTarget = new ShareTarget(uri);
        if (task.activity.shareAfterSave) {
            task.activity.showSocialSheet();
        } else {
            SaveStatusTask saveStatusTask = task;
            saveStatusTask.activity.showSuccessMessage(saveStatusTask.destination);
        }
        // Runs after both branches, so the media store is refreshed whether or not the sheet
        // opens.
        PermissionUtils.refreshMediaStore(task.activity.getApplicationContext());
    }
}
