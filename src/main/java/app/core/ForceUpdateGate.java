/*
 * Registered as activity lifecycle callbacks, it checks on every resume whether Remote Config
 * demands an update and, if so, opens ForceUpdateActivity over the resumed activity. The check
 * reads the flag, then the minimum version, then the installed versionName, and compares them with
 * compareVersions. Any read that fails or comes back empty means no update is required.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.brarolor.audiostatusmaker.ForceUpdateActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Forced-update gate: Remote Config's "force_update_required" together with a minimum version
 * ("force_update_current_version") newer than the installed one sends every resumed activity to the
 * update wall.
 */
public final class ForceUpdateGate implements Application.ActivityLifecycleCallbacks {

    // Set once the wall has reported that it was opened while no update was required.
    public static boolean unexpectedOpenLogged = false;

    /** The minimum version that Remote Config asks for, or "" when it cannot be read. */
    public static String currentMinVersion() {
        try {
            String value = FirebaseRemoteConfig.getInstance().getString("force_update_current_version");
            return value != null ? value.trim() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** True when the flag is on and the installed version is older than the minimum version. */
    public static boolean isForceUpdateRequired(Context context) {
        // Each lookup failure returns false, so the gate lets the app run when Remote Config or
        // the package manager cannot answer.
        try {
            if (!FirebaseRemoteConfig.getInstance().getBoolean("force_update_required")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String minVersion = currentMinVersion();
        if (minVersion.isEmpty()) {
            return false;
        }
        String installed;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installed = info.versionName;
        } catch (Exception e) {
            return false;
        }
        // A null versionName also counts as no update needed.
        return installed != null && compareVersions(installed, minVersion) < 0;
    }

    /** Compares dotted version names part by part; a part that is not a number counts as 0. */
    public static int compareVersions(String a, String b) {
        // Parts are compared as numbers, so 1.10 is newer than 1.9 (10 > 9). Missing trailing
        // parts count as 0, so 1.2 and 1.2.0 compare equal and the result is 0.
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parsePart(left[i]) : 0;
            int r = i < right.length ? parsePart(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            // The regex drops everything from the first non-digit on, so 3-beta gives 3. A part
            // that starts with a non-digit, such as beta, becomes empty, and the exception from
            // parseInt maps it to 0.
            return Integer.parseInt(part.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The wall itself is skipped so that resuming it does not relaunch it. CLEAR_TOP with
        // SINGLE_TOP brings back an existing wall instance instead of stacking a new one.
        if (!(activity instanceof ForceUpdateActivity) && isForceUpdateRequired(activity)) {
            activity.startActivity(new Intent(activity, ForceUpdateActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
