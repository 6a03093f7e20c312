/*
 * Handles the settings screen's buttons, with the action code given at construction picking the
 * behavior. Code 1 opens the store listing and records that the app was rated. Codes 4 and 0
 * compose emails to the app address. Code 2 opens a share chooser with a store link, code 3 shows
 * an about sheet, and any other code opens the shopping screen. Before most external launches the
 * shared launchingExternal flag is set to true.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.ShoppingActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int button) {
        action = button;
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        switch (action) {
            case 1: {
                activity.getClass();
                try {
                    AppSettings.launchingExternal = true;
                    // The rated flag is written only after the market intent starts; if no app
                    // handles market links, the web store page is opened instead and the flag
                    // stays unwritten.
                    Intent intent = activity.buildStoreIntent("market://details");
                    activity.startActivity(intent);
                    SharedPreferences prefs = activity.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE);
                    prefs.edit().putBoolean("has_rated_app", true).apply();
                } catch (ActivityNotFoundException e) {
                    AppSettings.launchingExternal = true;
                    Intent fallback = activity.buildStoreIntent("https://play.google.com/store/apps/details");
                    activity.startActivity(fallback);
                }
                break;
            }
            case 4: {
                int requestCode = SettingsActivity.NO_REQUEST_CODE;
                activity.getClass();
                AppSettings.launchingExternal = true;
                String appEmail = activity.getString(R.string.app_email);
                // The subject is URI-encoded into the mailto query and also set as an extra.
                String subject = "CSAE Report";
                try {
                    String encodedSubject = Uri.encode(subject);
                    Uri mailUri = Uri.parse("mailto:" + appEmail + "?subject=" + encodedSubject);
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, mailUri);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    activity.startActivity(emailIntent);
                } catch (android.content.ActivityNotFoundException enfe) {
                    // A missing email app shows a toast naming the address, so the user can write
                    // by hand; launchingExternal stays set in this branch.
                    Toast.makeText(activity, activity.getString(R.string.mail_app_unavailable, appEmail), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any other failure is reported to the crash reporter before the same toast.
                    CrashReporter.getInstance().recordException(e);
                    Toast.makeText(activity, activity.getString(R.string.mail_app_unavailable, appEmail), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 0: {
                int requestCode = SettingsActivity.NO_REQUEST_CODE;
                activity.getClass();
                AppSettings.launchingExternal = true;
                String appEmail = activity.getString(R.string.app_email);
                String subject = activity.getString(R.string.email_subject);
                // The body is filled with the device SDK level and the fixed version string.
                String body = activity.getString(R.string.email_body, String.valueOf(Build.VERSION.SDK_INT), "3.0.3");
                try {
                    String encodedSubject = android.net.Uri.encode(subject);
                    String encodedBody = android.net.Uri.encode(body);
                    // Subject and body are encoded separately, so reserved characters in them
                    // cannot split the query.
                    android.net.Uri mailUri = android.net.Uri.parse("mailto:" + appEmail + "?subject=" + encodedSubject + "&body=" + encodedBody);

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, mailUri);
                    activity.startActivity(emailIntent);
                } catch (android.content.ActivityNotFoundException enfe) {
                    // The flag is cleared again because no external app was started.
                    AppSettings.launchingExternal = false;
                    Toast.makeText(activity, activity.getString(R.string.mail_app_unavailable, appEmail), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    AppSettings.launchingExternal = false;
                    CrashReporter.getInstance().recordException(e);
                    Toast.makeText(activity, activity.getString(R.string.mail_app_unavailable, appEmail), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2: {
                int requestCode = SettingsActivity.NO_REQUEST_CODE;
                activity.getClass();
                AtomicBoolean analyticsFlag = AnalyticsHelper.initialized;
                try {
                    // An analytics failure is only logged and never stops the share.
                    FirebaseAnalytics.getInstance(activity).logEvent("tell_a_friend_tapped", new Bundle());
                } catch (Exception e) {
                    AnalyticsHelper.logError(e);
                }
                AppSettings.launchingExternal = true;
                String playUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                // The calling-package extras are set under both the androidx and support key
                // names.
                Intent shareIntent = new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName())
                        .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName())
                        .addFlags(524288);

                Activity sourceActivity = null;
                // Unwraps context wrappers until an Activity is found, so its component can be
                // added as the caller; here the first check already matches.
                for (Context c = activity; c instanceof android.content.ContextWrapper; c = ((android.content.ContextWrapper) c).getBaseContext()) {
                    if (c instanceof Activity) {
                        sourceActivity = (Activity) c;
                        break;
                    }
                }
                if (sourceActivity != null) {
                    android.content.ComponentName cn = sourceActivity.getComponentName();
                    shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", cn);
                    shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", cn);
                }

                CharSequence title = activity.getText(R.string.tell_a_friend_title);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) activity.getString(R.string.tell_a_friend_message, playUrl));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                shareIntent.setAction(Intent.ACTION_SEND);
                // Stream extra, clip data and the read-URI grant are removed, leaving a plain-text
                // share.
                shareIntent.removeExtra(Intent.EXTRA_STREAM);
                shareIntent.setClipData(null);
                shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The chooser shows the title and lets the user pick the target app.
                Intent chooser = Intent.createChooser(shareIntent, title);
                activity.startActivity(chooser);
                break;
            }
            case 3: {
                int requestCode = SettingsActivity.NO_REQUEST_CODE;
                FragmentManager fm = activity.getSupportFragmentManager();
                // Skips showing after state is saved, when committing the sheet would throw, and
                // when a sheet with the tag exists, so repeated taps open one sheet.
                if (fm.isStateSaved()) return;
                if (fm.findFragmentByTag("about_sheet") != null) return;
                new AboutSheet().show(fm, "about_sheet");
                break;
            }
            default: {
                int requestCode = SettingsActivity.NO_REQUEST_CODE;
                activity.getClass();
                Intent intent = new Intent(activity, ShoppingActivity.class);
                // The extra names where the upsell came from; the result returns under request
                // code 51.
                intent.putExtra("upsell_source", "settings_hero");
                activity.startActivityForResult(intent, 51);
            }
        }
    }
}
