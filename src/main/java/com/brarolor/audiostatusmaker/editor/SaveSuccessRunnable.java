package com.brarolor.audiostatusmaker.editor;

import android.net.Uri;

import util.PermissionUtils;
import util.ShareTarget;

public class SaveSuccessRunnable implements Runnable {
    public final SaveStatusTask task;
    public final Uri uri;

    public SaveSuccessRunnable(SaveStatusTask task, Uri uri) {
        this.task = task;
        this.uri = uri;
    }

    @Override
    public void run() {
        EditStatusActivity.hideLoadingForShare(task.activity);
        // The share target is set before either branch, so the social sheet or onStatusShared sees
        // the saved uri.
        EditStatusActivity.setShareTarget(task.activity, new ShareTarget(uri));
        if (EditStatusActivity.isShareAfterSave(task.activity)) {
            EditStatusActivity.showSocialSheet(task.activity);
        } else {
            SaveStatusTask saveStatusTask = task;
            EditStatusActivity.onStatusShared(saveStatusTask.activity, saveStatusTask.destination);
        }
        // Runs after both branches, so the media store is refreshed whether or not the sheet
        // opens.
        PermissionUtils.refreshMediaStore(task.activity.getApplicationContext());
    }
}
