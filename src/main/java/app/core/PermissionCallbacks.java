/*
 * By default the plural permission callbacks forward to the singular ones, which do nothing unless
 * overridden, so an implementer may override either name.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a runtime permission request. The asker calls onPermissionsGranted or
 * onPermissionsDenied; by default these go on to the singular names that WaveformEditFragment
 * implements.
 */
public interface PermissionCallbacks {

    /**
     * Overriding this plural method bypasses the singular one, since only this default calls it.
     */
    default void onPermissionsGranted(int requestCode, ArrayList<String> perms) {
        onPermissionGranted(requestCode, perms);
    }

    default void onPermissionsDenied(int requestCode, List<String> perms) {
        onPermissionDenied(requestCode, perms);
    }

    default void onPermissionGranted(int requestCode, ArrayList<String> perms) {
    }

    default void onPermissionDenied(int requestCode, List<String> perms) {
    }
}
