/*
 * Handles clicks on settings rows by action code. Code 0 restores purchases through the app's
 * billing helper, code 1 opens the privacy policy page, and any other code opens the system
 * notification settings. Each path handles its own failure, with a toast or by syncing the switch,
 * so a missing helper or browser never throws out of onClick.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SettingsActivity;

/**
 * The settings rows that are not plain links: 0 restores purchases by querying them again, 1 opens
 * the privacy policy, 2 opens the system's notification settings for this app (the switch is
 * synced again on resume).
 */
public final class SettingsActionListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int action;

    public SettingsActionListener(SettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every code other than 0 and 1 falls to the notification settings branch.
        switch (this.action) {
            case 0: {
                BillingManager billing = MyApplication.billingHelper;
                // The billing helper is a static field that can be null, in which case a toast is
                // shown instead of a call.
                if (billing == null) {
                    Toast.makeText(this.activity, R.string.restore_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }
                billing.queryPurchases();
                Toast.makeText(this.activity, R.string.restore_checking, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                // The flag is raised before the launch and lowered again only when no activity can
                // show the page. It therefore stays raised only after a launch went out.
                AppSettings.launchingExternal = true;
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.getString(R.string.privacy_policy_url))));
                } catch (ActivityNotFoundException e) {
                    AppSettings.launchingExternal = false;
                    Toast.makeText(this.activity, R.string.browser_unavailable, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                AppSettings.launchingExternal = true;
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Names this app's package so the system opens this app's own notification page.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.activity.getPackageName());
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppSettings.launchingExternal = false;
                    // The settings screen did not open, so the switch is synced at once instead.
                    this.activity.syncNotificationSwitch();
                }
            }
        }
    }
}
