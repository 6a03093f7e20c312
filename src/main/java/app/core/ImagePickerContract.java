/*
 * Builds a get-content intent limited to openable images, and reads the picked uri back from the
 * result.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Picks one picture from the device's documents and answers its uri, or null when the user backs
 * out. Kind 0 asks for any image type.
 */
public final class ImagePickerContract {
    private final int kind;

    public ImagePickerContract(int kind) {
        this.kind = kind;
    }

    /** The intent that opens the picker. */
    public Intent createIntent(Context context, Object input) {
        // CATEGORY_OPENABLE limits the choices to uris that can be opened as streams.
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    /** The picked uri, or null when nothing was picked. */
    public Uri parseResult(int resultCode, Intent intent) {
        // A result that is not RESULT_OK, and a result without an intent, both give null.
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
