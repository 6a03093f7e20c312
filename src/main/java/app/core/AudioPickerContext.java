/*
 * Gives the screens short helpers over the activity: toolbar and action bar access, the back
 * dispatcher, permission checks, one loading dialog at a time, and error toasts or dialogs. The
 * loading dialog is the only state it keeps, held in one field between show and hide.
 */
package app.core;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleRegistry;

import o.StoragePermissionHelper;

/**
 * The base of the app's activities: an {@link AppCompatActivity} with the short accessors that
 * the screens use for their toolbar, action bar, back dispatcher and lifecycle.
 */
public class AudioPickerContext extends HostActivity {

    /** This activity's lifecycle, as the pager adapters and the state checks read it. */
    public final LifecycleRegistry lifecycleRegistry;

    /** The dialog that showLoadingDialog shows, or null. */
    private ProgressDialog loadingDialog;

    public AudioPickerContext() {
        super();
        // The lifecycle is read once at construction, and the field is final, so it always refers
        // to the same lifecycle object.
        this.lifecycleRegistry = (LifecycleRegistry) getLifecycle();
    }

    /** Makes the toolbar this screen's action bar. */
    public void setAppBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Makes the toolbar this screen's action bar. */
    public void setToolbarAsActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The screen's action bar, or null when it has none. */
    public PermissionUtil getAppBar() {
        ActionBar bar = getSupportActionBar();
        // A new wrapper is made on each call; with no action bar the result is null.
        return bar != null ? new PermissionUtil(bar) : null;
    }

    /** The screen's action bar, or null when it has none. */
    public PermissionUtil getActionBarCompat() {
        return getAppBar();
    }

    /** The dispatcher that back presses go to. */
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /** True when this app holds the permission; writing to shared storage needs none from Android 10 on. */
    public boolean checkPermission(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // Storage-write checks are answered by StoragePermissionHelper rather than by a plain
            // grant check.
            return StoragePermissionHelper.hasWritePermission(this);
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows a dialog with the message and a spinner until hideLoadingDialog; only one at a time. */
    public void showLoadingDialog(String message) {
        // Hiding first keeps at most one loading dialog; a second call replaces the first dialog
        // with a new one that has the new message.
        hideLoadingDialog();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        // The dialog is not cancelable, so neither back nor a tap outside closes it; only
        // hideLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Closes the loading dialog, if one shows. */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later hide does
        // nothing.
        loadingDialog = null;
    }

    /** Tells of an error in a long toast. */
    public void showErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Tells of an error in a dialog with an OK button. */
    public void showErrorDialog(String message, boolean cancelable) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
