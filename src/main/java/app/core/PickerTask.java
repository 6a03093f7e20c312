/*
 * Runs on the UI thread to launch a content chooser from the editor's activity for the MIME types
 * of the given MediaType, and reports start or failure to a MediaCallback. The picked item arrives
 * later in the activity's onActivityResult under REQUEST_PICK_MEDIA, not through this task.
 * controller.host must be an Activity, or the cast throws.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.brarolor.audiostatusmaker.AppOpenManager;

/**
 * Opens the system media picker for the editor, on the UI thread, showing the MIME types of the
 * given selection. The picked item comes back to the editor's gallery result (request code 53);
 * the callback hears that the picker is open, or why it could not be opened.
 */
public final class PickerTask implements Runnable {
    /** The editor's request code for an item picked from the gallery. */
    public static final int REQUEST_PICK_MEDIA = 53;

    public final StatusEditorController controller;
    public final String purchasedLanguages;
    public final MediaType mode;
    public final MediaCallback callback;
    public final int kind;

    public PickerTask(StatusEditorController controller, String purchasedLanguages, MediaType mode, MediaCallback callback, int kind) {
        this.controller = controller;
        this.purchasedLanguages = purchasedLanguages;
        this.mode = mode;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) controller.host;
        // An activity that is finishing or destroyed cannot start another one for a result, so the
        // callback gets an error instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onError(new IllegalStateException("The editor is closing"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mode.mimeTypes.length == 1 ? mode.mimeTypes[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mode.mimeTypes);
        try {
            AppOpenManager.skipAppOpenAd = true;
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_MEDIA);
            // onReady fires once the chooser has started, not when an item is picked.
            callback.onReady();
        } catch (ActivityNotFoundException e) {
            callback.onError(e);
        }
    }
}
