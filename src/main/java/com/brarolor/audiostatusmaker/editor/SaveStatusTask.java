/*
 * Saves an edited status file into the device's shared media collection and reports the outcome on
 * the UI thread. run classifies the file by the extension of its name. For an image or video it
 * inserts an entry through the content resolver under a generated display name and copies the
 * file's bytes into it. It then posts SaveSuccessRunnable with the new uri, SaveFailureRunnable
 * when no uri was produced, or SaveErrorRunnable with any caught exception. Those runnables read
 * the activity, and on success the destination, back from this task's public fields.
 */
package com.brarolor.audiostatusmaker.editor;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import app.core.UriCopier;
import o.MediaType;
import o.MimeTypeResolver;

public class SaveStatusTask implements Runnable {
    public final EditStatusActivity activity;
    public final String filePath;
    public final String destination;

    public SaveStatusTask(EditStatusActivity activity, String filePath, String destination) {
        this.activity = activity;
        this.filePath = filePath;
        this.destination = destination;
    }

    @Override
    public void run() {
        try {
            String name = new File(filePath).getName();
            // The value from getExtension is both classified by MediaType and appended after
            // "image/" or "video/" as the MIME subtype; a value of "jpg" would give "image/jpg".
            String mimeType = MimeTypeResolver.getExtension(name);
            Uri uri = null;

            int mediaType = MediaType.fromExtension(mimeType);

            if (mediaType != MediaType.NONE) {
                if (mediaType == MediaType.IMAGE) {
                    String statusName = EditStatusActivity.createDisplayName(activity, "Status_");
                    ContentValues values = new ContentValues();

                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Audio Status Maker");
                    values.put(MediaStore.MediaColumns.TITLE, statusName);
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, statusName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + mimeType);
                    // date_added is stored in whole seconds and DATE_TAKEN in milliseconds, so
                    // 12,345 ms becomes 12 for date_added, because integer division drops the
                    // remainder.
                    values.put("date_added", System.currentTimeMillis() / 1000L);
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                    // Register the entry in the shared media collection, then copy the file's bytes into it
                    uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    UriCopier.copy(uri, new File(filePath), activity.getContentResolver());

                } else if (mediaType == MediaType.VIDEO) {
                    String statusName = EditStatusActivity.createDisplayName(activity, "AudioStatus_");
                    ContentValues values = new ContentValues();

                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Audio Status Maker");
                    values.put(MediaStore.MediaColumns.TITLE, statusName);
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, statusName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "video/" + mimeType);
                    values.put("date_added", System.currentTimeMillis() / 1000L);
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                    uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    UriCopier.copy(uri, new File(filePath), activity.getContentResolver());

                } else {
                    int mediaType2 = MediaType.AUDIO;
                }
            }

            // uri is set only when an image or video entry was inserted; NONE and every other
            // media type leave it null, which sends the failure runnable.
            if (uri != null) {
                activity.runOnUiThread(new SaveSuccessRunnable(this, uri));
            } else {
                activity.runOnUiThread(new SaveFailureRunnable(this));
            }
        } catch (Exception e) {
            // Any exception from resolving, inserting or copying ends here, so this run posts the
            // error runnable instead of the success or failure one.
            activity.runOnUiThread(new SaveErrorRunnable(this, e));
        }
    }
}
