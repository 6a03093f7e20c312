/*
 * Picks the storage and media-read permission names for the running API level and checks them
 * against a context, so the same arrays serve both for requesting and for testing. The get methods
 * build a fresh array on each call. The has methods pass those arrays to hasAll, which needs every
 * entry granted. hasPermanentlyDenied takes an Activity because it also needs the rationale check.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * The storage permissions the editor needs on this Android version, and whether it holds them.
 */
public final class StoragePermissionHelper {

    private StoragePermissionHelper() {
    }

    /**
     * Both legacy storage permissions are requested together at every API level, while
     * hasWritePermission treats the write half as unneeded from API 29 on.
     */
    public static String[] getStoragePermissions() {
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static String[] getAudioReadPermissions() {
        // API 33 splits media reads by type, so from there on only the audio permission is asked
        // for. Older levels fall back to the broad read permission, which getImageReadPermissions
        // shares.
        return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    public static String[] getImageReadPermissions() {
        return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    public static boolean hasAudioReadPermission(Context context) {
        return hasAll(context, getAudioReadPermissions());
    }

    public static boolean hasImageReadPermission(Context context) {
        return hasAll(context, getImageReadPermissions());
    }

    /** Writing to shared storage needs no permission from Android 10 on. */
    public static boolean hasWritePermission(Context context) {
        return Build.VERSION.SDK_INT >= 29 || hasAll(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** True when one of the denied permissions may no longer be asked for ("don't ask again"). */
    public static boolean hasPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // A permission counts only if it is not granted and the rationale check is false, so a
            // granted permission is skipped even when its rationale is false. An empty list gives
            // false.
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first refused permission returns false; an empty array returns true.
     */
    private static boolean hasAll(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
