/*
 * The class has two separate roles: instances pass calls on to one support action bar, and static
 * methods check runtime permissions, send requests through a PermissionDialogHelper and hand the
 * results to receivers. A request goes through requestPermissions, which answers at once, asks the
 * system directly, or first shows a rationale dialog. That dialog's buttons lead either to the
 * system request or to an all-denied answer made up here. Every answer ends in
 * onRequestPermissionsResult, which several other names also reach.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions and the screens' action bar.
 *
 * <p>The static part checks and requests permissions: a request whose permissions are all held is
 * answered at once as granted; otherwise the rationale dialog of the request is shown when the
 * system advises one, and the system request is sent after it. The answer from the host's
 * onRequestPermissionsResult is handed to {@link #onRequestPermissionsResult}, which calls
 * onPermissionsGranted and onPermissionsDenied of the receivers that are {@link PermissionCallbacks}.
 *
 * <p>An instance wraps a screen's support action bar (see {@link AudioPickerContext#getAppBar()}).
 */
public class PermissionUtil {

    /** The wrapped action bar. */
    public final ActionBar bar;

    /**
     * The bar is kept as given; with a null bar, every method that passes a call on fails with a
     * NullPointerException.
     */
    public PermissionUtil(ActionBar bar) {
        this.bar = bar;
    }

    // ---- Action bar ----

    public void setTitleRes(int resId) {
        bar.setTitle(resId);
    }

    public void setTitleText(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Makes the same call as setDisplayHomeAsUpEnabled, and so does setDisplayHomeAsUp below;
     * setBarElevation likewise repeats setElevation.
     */
    public void setHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayHomeAsUp(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setUpIndicator(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void setElevation(float elevation) {
        bar.setElevation(elevation);
    }

    public void setBarElevation(float elevation) {
        bar.setElevation(elevation);
    }

    public void show() {
        bar.show();
    }

    /** Shows the bar with the up button and without the title text, as the shop screen wants. */
    public void applyStyle() {
        // The title is turned off before show(), so the bar appears without it.
        bar.setDisplayShowTitleEnabled(false);
        bar.show();
    }

    // ---- Permission checks ----

    /** The storage permission that reading audio files needs on this Android version. */
    public static String[] getPermissions() {
        // From API 33, reading audio files needs READ_MEDIA_AUDIO; older versions use
        // READ_EXTERNAL_STORAGE. Either way the array holds exactly one permission.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** Whether the storage permission of {@link #getPermissions()} is held. */
    public static boolean isGranted(Context context) {
        return hasPermissions(context, getPermissions());
    }

    /** Whether every permission is held; below Android 6 all are. */
    public static boolean hasPermissions(Context context, String... perms) {
        // Runtime permissions start at API 23; below that they are granted at install, so the
        // context is not even looked at and may be null.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // A null context fails only on API 23 and up, because the version check returns first.
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        // Stops at the first permission that is not held; an empty list counts as all held and
        // gives true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** {@link #hasPermissions} (short name). */
    public static boolean y(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /**
     * Whether any of the denied permissions is denied for good ("don't ask again"), so that only the
     * system settings can grant it: the system advises no rationale for it any more.
     */
    public static boolean shouldShowRationale(Activity activity, Fragment fragment, List<String> perms) {
        // A fragment wins: kind 1 wraps the fragment, and the activity is used, as kind 0, only
        // when the fragment is null.
        PermissionDialogHelper helper = fragment != null
                ? new PermissionDialogHelper(1, fragment) : new PermissionDialogHelper(0, activity);
        for (String perm : perms) {
            // The first permission with no rationale advised makes the answer true, e.g. [A
            // advised, B not] gives true at B. An empty list gives false.
            if (!helper.shouldShowRationaleFor(perm)) {
                return true;
            }
        }
        return false;
    }

    // ---- Requests ----

    /**
     * Asks for the request's permissions. All held: the host is told at once that they are granted.
     * Otherwise the rationale dialog comes first when the system advises one.
     */
    public static void requestPermissions(PermissionRequestTask request) {
        PermissionDialogHelper helper = request.helper;
        // All held: a new int array is all zeros, which is PERMISSION_GRANTED, so the host's
        // callbacks hear every permission as granted and no dialog appears.
        if (hasPermissions(helper.getContext(), request.perms)) {
            int[] results = new int[request.perms.length];
            onRequestPermissionsResult(request.requestCode, request.perms, results, helper.host);
            return;
        }
        // When the helper advises no rationale for these permissions, the system request goes out
        // straight away with the task's request code.
        if (!helper.shouldShowRationale(request.perms)) {
            helper.directRequestPermissions(request.requestCode, request.perms);
        } else if (helper.host instanceof Activity) {
            // An activity's rationale is the non-cancelable AlertDialogFragment, whose buttons
            // answer through the activity.
            Bundle args = new Bundle();
            // The texts, code and permissions travel as fragment arguments, which the framework
            // keeps when it recreates the dialog fragment.
            args.putString("positiveText", request.positiveButtonText);
            args.putString("negativeText", request.negativeButtonText);
            args.putString("message", request.rationale);
            args.putInt("requestCode", request.requestCode);
            args.putStringArray("permissions", request.perms);
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setArguments(args);
            // Shown through the activity's platform fragment manager, under the tag
            // "RationaleDialogFragment".
            dialog.show(((Activity) helper.host).getFragmentManager(), "RationaleDialogFragment");
        } else {
            // Hosts that are not activities get a plain AlertDialog that cannot be cancelled, so
            // only one of its two buttons closes it.
            new android.app.AlertDialog.Builder(helper.getContext())
                    .setCancelable(false)
                    .setMessage(request.rationale)
                    .setPositiveButton(request.positiveButtonText,
                            (dialog, which) -> helper.directRequestPermissions(request.requestCode, request.perms))
                    .setNegativeButton(request.negativeButtonText, (dialog, which) -> {
                        // Negative button: the system is never asked. Each permission is reported
                        // to the host as PERMISSION_DENIED, so the host's onPermissionsDenied runs
                        // as if the user had refused.
                        int[] results = new int[request.perms.length];
                        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        onRequestPermissionsResult(request.requestCode, request.perms, results, helper.host);
                    })
                    .show();
        }
    }

    /** {@link #requestPermissions(PermissionRequestTask)}. */
    public static void requestPermission(PermissionRequestTask request) {
        requestPermissions(request);
    }

    /** {@link #requestPermissions(PermissionRequestTask)}. */
    public static void showRationale(PermissionRequestTask request) {
        requestPermissions(request);
    }

    /** {@link #requestPermissions(PermissionRequestTask)} (short name). */
    public static void S(PermissionRequestTask request) {
        requestPermissions(request);
    }

    // ---- Results ----

    /**
     * Splits the system's answer into granted and denied permissions and tells each receiver that
     * is a {@link PermissionCallbacks}: granted ones first, then denied ones, each only when any.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults, Object... receivers) {
        // Pairs results by index, so grantResults must be at least as long as permissions, or the
        // loop throws ArrayIndexOutOfBoundsException.
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Any value other than PERMISSION_GRANTED counts as denied, e.g. [A, B, C] with
            // [GRANTED, DENIED, GRANTED] gives granted [A, C] and denied [B].
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Null receivers and receivers that are not PermissionCallbacks are skipped. Every
        // matching receiver gets the same two list objects, so a receiver that changes them
        // affects the ones after it.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            // Empty permissions call neither method; a mixed answer calls both, with granted
            // first.
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /** {@link #onRequestPermissionsResult}. */
    public static void onRequestResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** {@link #onRequestPermissionsResult}. */
    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** {@link #onRequestPermissionsResult} (short name). */
    public static void L(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    // ---- Saved-state keys ----

    /** Fails for a saved-state key that must be present and is not. */
    public static void keyNotFound(String key) {
        // Never returns normally, e.g. key "requestCode" gives "Required value for key requestCode
        // was missing".
        throw new IllegalArgumentException("Required value for key " + key + " was missing");
    }
}
