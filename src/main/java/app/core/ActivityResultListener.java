package app.core;

/**
 * The answers of a runtime permission request, as the activities and fragments that ask through
 * {@link PermissionUtil} receive them: onPermissionsGranted and onPermissionsDenied of
 * {@link PermissionCallbacks}.
 */
public interface ActivityResultListener extends PermissionCallbacks {
}
