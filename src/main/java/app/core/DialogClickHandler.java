/*
 * Handles both buttons of a permission rationale dialog. It uses the activity, the request config
 * and an optional callback, all set on its public fields before the dialog is shown.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Arrays;

/**
 * The buttons of the permission rationale dialog ({@link AlertDialogFragment}): the positive one
 * sends the system request for the permissions through the activity, the negative one tells the
 * listener that they stay denied.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public Activity activity;
    public ByteArrayPool config;
    /** Told of a refusal; may be null. */
    public ActivityResultListener callbacks;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than the positive one, including neutral, counts as a refusal.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The request code and permissions come from config, so the system result comes back
            // under the same code the rationale was shown for.
            new PermissionDialogHelper(0, activity).directRequestPermissions(config.requestCode, config.permissions);
        } else if (callbacks != null) {
            // Arrays.asList wraps the permission array as a fixed-size list view instead of
            // copying it.
            callbacks.onPermissionsDenied(config.requestCode, Arrays.asList(config.permissions));
        }
    }
}
