/*
 * Wraps an activity as a kind-0 permission dialog helper; the factory of() only calls the
 * constructor, so each call makes a new instance.
 */
package app.core;

import android.app.Activity;

/**
 * Asks for runtime permissions on behalf of an activity: a {@link PermissionDialogHelper} of kind 0.
 */
public final class PermissionHost extends PermissionDialogHelper {

    public PermissionHost(Activity activity) {
        super(0, activity);
    }

    public static PermissionHost of(Activity activity) {
        return new PermissionHost(activity);
    }
}
