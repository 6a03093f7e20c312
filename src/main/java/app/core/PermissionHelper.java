/*
 * A static facade over PermissionUtil for screens that need storage or recording permission.
 * Several names lead to each check, and all of them end in the same PermissionUtil call, so
 * changing the target changes every alias. PermissionCallback adapts the ArrayList callback of
 * PermissionCallbacks to a List one. scaleToPixels is a separate helper that turns a scaled design
 * length into whole pixels.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks of the screens that read audio from storage or record it, handed on to
 * {@link PermissionUtil}: which storage permission this Android version needs, whether it is
 * held, and whether a denial is for good. It also gives the pixel size of a scaled design length.
 */
public final class PermissionHelper {

    /**
     * Answer of a permission request to a screen that takes the granted permissions as a list.
     */
    public interface PermissionCallback extends PermissionCallbacks {

        /**
         * Implementers receive the granted permissions here; the ArrayList default below forwards
         * to it.
         */
        void onPermissionsGranted(int requestCode, List<String> perms);

        @Override
        default void onPermissionsGranted(int requestCode, ArrayList<String> perms) {
            // The cast picks the List overload. Without it, the call would bind to this more
            // specific ArrayList method and recurse until the stack overflows.
            onPermissionsGranted(requestCode, (List<String>) perms);
        }
    }

    /**
     * The private constructor keeps this a holder of static members only.
     */
    private PermissionHelper() {
    }

    /** Asks for the request's permissions, with its rationale first when the system advises one. */
    public static void requestPermissions(PermissionRequestTask request) {
        PermissionUtil.requestPermissions(request);
    }

    /** The storage permission that reading audio needs on this Android version. */
    public static String[] getStoragePermissions() {
        return PermissionUtil.getPermissions();
    }

    /** {@link #getStoragePermissions()}. */
    public static String[] requiredPermissions() {
        return getStoragePermissions();
    }

    /** {@link #getStoragePermissions()}. */
    public static String[] getRequiredPermissions() {
        return getStoragePermissions();
    }

    /** {@link #getStoragePermissions()} (short name). */
    public static String[] t() {
        // Like the other aliases, this returns exactly what getStoragePermissions returns.
        return getStoragePermissions();
    }

    /** Whether the storage permission is held. */
    public static boolean hasStoragePermission(Context context) {
        return PermissionUtil.isGranted(context);
    }

    /** {@link #hasStoragePermission(Context)}. */
    public static boolean hasPermissions(Context context) {
        return hasStoragePermission(context);
    }

    /** {@link #hasStoragePermission(Context)} (short name). */
    public static boolean F(Context context) {
        return hasStoragePermission(context);
    }

    /** Whether every given permission is held; with none given, the storage permission. */
    public static boolean hasPermission(Context context, String... perms) {
        // For example, hasPermission(context) with no names checks the storage permission, while
        // naming permissions checks only those named.
        return perms.length == 0 ? hasStoragePermission(context) : PermissionUtil.hasPermissions(context, perms);
    }

    /** Whether any denied permission is denied for good, so only the system settings can grant it. */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // Passes null as the fragment, where isPermanentlyDenied passes the caller's fragment to
        // the same call.
        return PermissionUtil.shouldShowRationale(activity, null, perms);
    }

    /** {@link #somePermissionPermanentlyDenied(Activity, List)}. */
    public static boolean shouldShowRationale(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }

    /** Whether any permission that the fragment asked for is denied for good. */
    public static boolean isPermanentlyDenied(Activity activity, Fragment fragment, List<String> perms) {
        return PermissionUtil.shouldShowRationale(activity, fragment, perms);
    }

    /** {@link #isPermanentlyDenied(Activity, Fragment, List)}. */
    public static boolean permanentlyDenied(Activity activity, Fragment fragment, List<String> perms) {
        return isPermanentlyDenied(activity, fragment, perms);
    }

    /** {@link #isPermanentlyDenied(Activity, Fragment, List)} (short name). */
    public static boolean f(Activity activity, Fragment fragment, List<String> perms) {
        return isPermanentlyDenied(activity, fragment, perms);
    }

    /** Hands a permission result to the receivers' callbacks. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        // The receivers are passed on as an array, so a caller lists every object whose callbacks
        // should see this result.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** The pixels that a design length takes at the scale: rounded up, and at least one. */
    public static int scaleToPixels(float designLength, float scale) {
        // For example, 10 at scale 1.25 gives 12.5, which rounds up to 13, and 0.2 at scale 1
        // rounds up to 1. A zero or negative product gives 1. A product past int range saturates
        // at Integer.MAX_VALUE in the cast.
        return Math.max(1, (int) Math.ceil(designLength * scale));
    }
}
