/*
 * Wraps an activity or fragment host and sends permission work through the matching AndroidX call.
 * Each method chooses its path by testing whether host is a Fragment, and anything else is treated
 * as an Activity or Context. shouldShowRationale asks per permission and stops at the first yes.
 * directRequestPermissions starts the system request, whose answer returns to the host.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions on behalf of a host, an activity or a fragment: it gives the
 * host's context, tells whether a rationale should be shown, and sends the system request.
 */
public class PermissionDialogHelper {

    /** The kind of host: 0 an activity, 1 a fragment. */
    public final int kind;
    /** The activity or fragment that asks. */
    public final Object host;

    /**
     * Nothing checks kind against host; the methods below go by host's runtime type alone.
     */
    public PermissionDialogHelper(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /** The host's context. */
    public Context getContext() {
        if (host instanceof Fragment) {
            return ((Fragment) host).requireContext();
        }
        // A host that is not a fragment must be a Context, or this cast throws ClassCastException.
        return (Context) host;
    }

    /** The host's context (short name). */
    public final Context b() {
        return getContext();
    }

    /** Whether the system advises a rationale for any of the permissions. */
    public boolean shouldShowRationale(String... perms) {
        // With no permissions given the loop does not run and the answer is false.
        for (String perm : perms) {
            if (shouldShowRationaleFor(perm)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the system advises a rationale for this permission. */
    public boolean shouldShowRationaleFor(String perm) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        // A host that is not a fragment must be an Activity here, or the cast throws
        // ClassCastException.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
    }

    /** Sends the system permission request; the answer comes to the host's onRequestPermissionsResult. */
    public void directRequestPermissions(int requestCode, String... perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            // Sends the request through the activity.
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }
}
