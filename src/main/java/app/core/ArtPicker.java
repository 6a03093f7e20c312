/*
 * Three steps run in order: createImagePickIntent builds a GET_CONTENT request for openable
 * images, launch hands it to the sheet's pickerLauncher, and the launcher's result comes back to
 * handleActivityResult, which reports to the listener. The listener must be an
 * AudioArtBottomSheet, because launch casts it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;

/**
 * Lets the user pick a picture from the device for an {@link ImagePickerListener}: it builds the
 * picker's intent, starts it through the listener's launcher, and answers the picked uri to the
 * listener. A cancelled pick answers nothing. cropEnabled asks for the picture to be cropped
 * after the pick; the app has no cropper, so the picture is answered as picked.
 */
public final class ArtPicker {
    public final Context context;
    public final ImagePickerListener listener;
    public final Lifecycle lifecycle;
    public boolean cropEnabled = true;

    public ArtPicker(Context context, ImagePickerListener listener, Lifecycle lifecycle) {
        this.context = context;
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    /** Asks the documents provider for one image of any type. */
    public Intent createImagePickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*");
    }

    /** Starts the picker through the listening sheet's launcher, which hands the result back here. */
    public void launch(Intent intent) {
        ((AudioArtBottomSheet) listener).pickerLauncher.launch(intent);
    }

    /** Answers the uri of an {@link ActivityResult} that came back with RESULT_OK. */
    public void handleActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // A cancelled pick, any other result code or a missing data intent returns without a
        // callback, so the listener hears only about OK results.
        if (activityResult == null || activityResult.resultCode != Activity.RESULT_OK || activityResult.data == null) {
            return;
        }
        Uri uri = activityResult.data.getData();
        if (uri == null) {
            // An OK result without a uri is reported as an error through the same callback, with
            // the uri left null.
            listener.onArtResult(null, null, false, false, new IllegalStateException("No image was returned"));
            return;
        }
        listener.onArtResult(null, uri, false, false, null);
    }
}
