/*
 * Click handler shared by the update wall's buttons. The action code set at construction decides
 * whether a click logs an update event and opens a store link, or logs a close event and finishes
 * the app's activities.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The update wall's buttons: action 0 opens the store page ("force_update_store_url"), action 1
 * closes the app.
 */
public final class ForceUpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public ForceUpdateClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            MediaScanner.logForceUpdatePrompt(activity, "update", ForceUpdateGate.currentMinVersion());
            // The market link for this package is the fallback. A non-empty force_update_store_url
            // from Remote Config replaces it, and a failure reading the config keeps the fallback.
            String url = "market://details?id=" + activity.getPackageName();
            try {
                String configured = FirebaseRemoteConfig.getInstance().getString("force_update_store_url");
                if (configured != null && !configured.isEmpty()) {
                    url = configured;
                }
            } catch (Exception ignored) {}
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        } else {
            MediaScanner.logForceUpdatePrompt(activity, "close", ForceUpdateGate.currentMinVersion());
            activity.finishAffinity();
        }
    }
}
