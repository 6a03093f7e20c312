/*
 * Wraps an activity as a kind-0 permission dialog helper; from() is a factory that builds a new
 * instance on every call.
 */
package app.core;

import android.app.Activity;

/**
 * Asks for runtime permissions on behalf of an activity: a {@link PermissionDialogHelper} of kind 0.
 */
public final class PermissionResources extends PermissionDialogHelper {

    public PermissionResources(Activity activity) {
        super(0, activity);
    }

    public static PermissionResources from(Activity activity) {
        return new PermissionResources(activity);
    }
}
