/*
 * Keeps the editor's usage data in one private SharedPreferences file. It holds paired counters (a
 * _rate key and a _review key per event, raised together and reset separately), times in epoch
 * milliseconds, feature flags, and two separate records per permission: a denial count and a
 * denied flag. All writes use apply(), so a read in the same process sees them at once while the
 * disk write happens in the background. Two helpers unrelated to preferences sit here too: a
 * rescan of shared media folders and an ancestor walk over NodeBase parents.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;
import java.util.List;

/**
 * Usage counters and permission-denial flags of the editor, kept in the usage preferences that
 * AppHelpers reads too. Counts of launches, media picks and saves are kept twice, once for the
 * rate-us prompt and once for the in-app review, so each prompt can reset its own.
 */
public final class PermissionUtils {
    private static final String PREFS = "com.brarolor.audiostatusmaker.usage";

    private PermissionUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * One editor writes all the keys in a single apply(). Each read comes from the stored values,
     * not from the editor: e.g. launch_count_rate 4 and launch_count_review 2 become 5 and 3. A
     * key given twice still rises by only one.
     */
    private static void increment(Context context, String... keys) {
        SharedPreferences sp = prefs(context);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.putInt(key, sp.getInt(key, 0) + 1);
        }
        editor.apply();
    }

    private static void reset(Context context, String key) {
        // Stores 0 rather than removing the key; since reads default to 0, getters see the same
        // either way.
        prefs(context).edit().putInt(key, 0).apply();
    }

    /** The number of launches counted for the rate-us prompt. */
    public static int getLaunchCount(Context context) {
        // Reads only the _rate copy; resetting the _review copy never changes this value.
        return prefs(context).getInt("launch_count_rate", 0);
    }

    public static int getMediaPickCount(Context context) {
        return prefs(context).getInt("media_pick_count_rate", 0);
    }

    public static void incrementLaunchCount(Context context) {
        increment(context, "launch_count_rate", "launch_count_review");
    }

    public static void incrementMediaPickCount(Context context) {
        increment(context, "media_pick_count_rate", "media_pick_count_review");
    }

    public static void incrementStatusSaveCount(Context context) {
        increment(context, "status_save_count_rate", "status_save_count_review");
    }

    public static void resetLaunchCountForRate(Context context) {
        reset(context, "launch_count_rate");
    }

    public static void resetLaunchCountForReview(Context context) {
        reset(context, "launch_count_review");
    }

    public static void resetPickCountForRate(Context context) {
        reset(context, "media_pick_count_rate");
    }

    public static void resetPickCountForReview(Context context) {
        reset(context, "media_pick_count_review");
    }

    public static void resetSaveCountForRate(Context context) {
        reset(context, "status_save_count_rate");
    }

    public static void resetSaveCountForReview(Context context) {
        reset(context, "status_save_count_review");
    }

    public static void markInAppReviewRequested(Context context) {
        // Uses the wall clock, so changing the device time shifts any later comparison against
        // this value.
        prefs(context).edit().putLong("last_review_request_at", System.currentTimeMillis()).apply();
    }

    public static void markRateClicked(Context context) {
        prefs(context).edit().putBoolean("rate_clicked", true).apply();
    }

    public static void markRateDialogShown(Context context) {
        prefs(context).edit().putLong("last_rate_dialog_shown_at", System.currentTimeMillis()).apply();
    }

    public static void updateLastOpened(Context context) {
        prefs(context).edit().putLong("last_opened_at", System.currentTimeMillis()).apply();
    }

    public static void setBackgroundPanelUsed(Context context, boolean used) {
        prefs(context).edit().putBoolean("background_panel_used", used).apply();
    }

    public static boolean wasBackgroundPanelUsed(Context context) {
        return prefs(context).getBoolean("background_panel_used", false);
    }

    public static void setTextEditUsed(Context context, boolean used) {
        prefs(context).edit().putBoolean("text_edit_used", used).apply();
    }

    /** Counts one more denial of each permission, under the keys AppHelpers reads. */
    public static void onPermissionsDenied(Context context, List<String> perms) {
        SharedPreferences sp = prefs(context);
        SharedPreferences.Editor editor = sp.edit();
        for (String perm : perms) {
            // The key is "denied_count" followed directly by the permission name, e.g.
            // "denied_countandroid.permission.CAMERA"; a stored count of 2 becomes 3.
            editor.putInt("denied_count" + perm, sp.getInt("denied_count" + perm, 0) + 1);
        }
        editor.apply();
    }

    /** Clears the denial counts of the granted permissions. */
    public static void onPermissionsGranted(Context context, List<String> perms) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String perm : perms) {
            // Written as 0 rather than removed, which matches the default used when reading.
            editor.putInt("denied_count" + perm, 0);
        }
        editor.apply();
    }

    public static void setPermissionDenied(Context context, String perm, boolean denied) {
        // A boolean under "perm_denied_" plus the permission name, separate from the denial
        // counts; neither record updates the other.
        prefs(context).edit().putBoolean("perm_denied_" + perm, denied).apply();
    }

    public static void setPermissionsDenied(Context context, String[] perms, boolean denied) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String perm : perms) {
            editor.putBoolean("perm_denied_" + perm, denied);
        }
        editor.apply();
    }

    public static boolean wasPermissionDenied(Context context, String perm) {
        return prefs(context).getBoolean("perm_denied_" + perm, false);
    }

    /** True when any of the permissions was marked denied. */
    public static boolean werePermissionsDenied(Context context, String[] perms) {
        // Stops at the first permission marked denied; an empty array gives false.
        for (String perm : perms) {
            if (wasPermissionDenied(context, perm)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the media scanner to scan the shared Movies and Pictures folders again. */
    public static void refreshMediaStore(Context context) {
        String[] paths = {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
        };
        // No MIME types and no listener are passed, so the caller is never told when the scan
        // ends.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /**
     * The node and its ancestors, nearest first: each parent that is itself a node is followed.
     */
    public static List<Object> hierarchy(NodeBase node) {
        // A null node gives an empty list. A parent that is not a NodeBase, if there is one, is
        // added as the last entry, because the walk only follows NodeBase parents.
        List<Object> chain = new java.util.ArrayList<>();
        Object current = node;
        while (current != null) {
            chain.add(current);
            current = current instanceof NodeBase ? ((NodeBase) current).parent : null;
        }
        return chain;
    }
}
