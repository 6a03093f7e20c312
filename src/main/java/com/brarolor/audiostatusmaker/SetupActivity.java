/*
 * Starts the app: installs a permission helper chosen by API level, closes itself when a plain
 * launcher start lands on a task the app already has, and styles the window on API 30+. It then
 * registers a premium-state observer, starts storage directory work on background threads, records
 * the build's version code in the "setup" preferences, and hands off through launchRoute.
 * launchRoute tries a notification deeplink first, then a route intent from SignatureVerifier, and
 * otherwise starts a background task. onNewIntent and onRequestPermissionsResult run the same
 * routing again. routedFromIntent is set whenever control leaves this activity or setup fails.
 */
package com.brarolor.audiostatusmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsEvents;
import app.core.AppHelpers;
import app.core.AppStoragePaths;
import app.core.AudioPickerContext;
import app.core.CrashReporter;
import app.core.AppHelpers2;
import app.core.DialogClickListener;
import app.core.DirectoryCreatorTask;
import app.core.DismissClickListener;
import app.core.LayoutCompatHelper;
import app.core.NotificationDelegateUtils;
import app.core.PremiumStateObserver;
import app.core.RequestBodyConverter;
import app.core.ScopedPermissionHelper;
import app.core.SignatureVerifier;
import app.core.SplashCallback;
import app.core.StoragePathWorker;
import app.core.SwitchTask;
import app.core.WindowHelper;

public class SetupActivity extends AudioPickerContext {
    public CrashReporter crashReporter;
    public final static int DEFAULT_FLAG = 0;
    /**
     * Build number compared with the "version_code" value saved in preferences; the comparison
     * decides whether the upgrade check in onCreate runs.
     */
    public final int mVersionCode = 30014;

    /**
     * Set to true on every hand-off, early finish and setup failure; volatile so that a write on
     * one thread is seen by reads on others.
     */
    public volatile boolean routedFromIntent = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // API 31 and above get ScopedPermissionHelper; older devices get the base
        // RequestBodyConverter. install() is called before super.onCreate.
        RequestBodyConverter permissionUtil = Build.VERSION.SDK_INT >= 31 ? new ScopedPermissionHelper(
                this) : new RequestBodyConverter(this);
        permissionUtil.install();
        super.onCreate(savedInstanceState);

        Intent requestIntent = getIntent();
        // A MAIN/LAUNCHER intent on an activity that is not the task root means the app's task
        // already exists, so finishing returns the user to that task instead of stacking a second
        // copy. Intents that carry a "deeplink" extra always continue.
        if (!isTaskRoot() && requestIntent != null && android.content.Intent.ACTION_MAIN
                .equals(requestIntent.getAction()) && requestIntent.hasCategory(
                android.content.Intent.CATEGORY_LAUNCHER) && !requestIntent.hasExtra(
                "deeplink")) {
            routedFromIntent = true;
            finish();
            return;
        }

        // Only set after the early-finish check, so a duplicate launch never registers the exit
        // callback.
        permissionUtil.setOnExitListener(new SplashCallback(23, this));
        crashReporter = CrashReporter.getInstance();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            LayoutCompatHelper.allowCutoutInDisplay(params);
            getWindow().setAttributes(params);
            WindowHelper.configureWindow(getWindow());
            // A color of 0 is fully transparent, so both system bars show the content behind them.
            getWindow().setNavigationBarColor(DEFAULT_FLAG);
            getWindow().setStatusBarColor(DEFAULT_FLAG);
            NotificationDelegateUtils.updateSystemBars(getWindow());
        }

        // Registered with observeForever, so it has no lifecycle owner and stays registered after
        // this activity is destroyed.
        MyApplication.billingHelper.premiumStateFlow().observeForever(new PremiumStateObserver());
        AppStoragePaths storagePaths = MyApplication.mediaCacheManager;
        List directories = AppStoragePaths.ALL;
        new DirectoryCreatorTask(storagePaths, directories).start();
        // storagePaths is the same object as MyApplication.mediaCacheManager, so this thread works
        // on that object's own cacheDir.
        new Thread(new StoragePathWorker(MyApplication.mediaCacheManager, storagePaths.cacheDir)).start();

        SharedPreferences prefs = getSharedPreferences(
                "com.brarolor.audiostatusmaker.setup",
                MODE_PRIVATE
        );
        // -1 means no version has been stored yet, for example on a fresh install.
        int storedVc = prefs.getInt("version_code", -1);
        // Same build as last launch (stored 30014): the version is rewritten, routing starts at
        // once, and the upgrade check is skipped.
        if (mVersionCode == storedVc) {
            prefs.edit().putInt("version_code", mVersionCode).apply();
            launchRoute();
            return;
        }

        Context appCtx = getApplicationContext();
        int newVc = mVersionCode;
        // Only an upgrade from a build below 30000 qualifies. For example, stored 29500 with new
        // 30014, when "whats_new_shown" is not yet set, saves the current time as
        // "whats_new_armed_at". A fresh install (stored -1) fails storedVc > 0 and saves nothing.
        if (storedVc > 0 && storedVc < 30000 && newVc >= 30000
                && !AppHelpers.getPreferenceFlag(appCtx, "whats_new_shown")) {
            long nowMs = System.currentTimeMillis();
            appCtx.getSharedPreferences("com.brarolor.audiostatusmaker.usage",
                    Context.MODE_PRIVATE)
                    .edit()
                    .putLong("whats_new_armed_at", nowMs)
                    .apply();
        }

        Context ctx = this;
        // Any exception from the preference write or from routing is caught here and turned into a
        // non-cancelable dialog.
        try {
            // Store the version code to shared preferences
            SharedPreferences prefs2 = getSharedPreferences("com.brarolor.audiostatusmaker.setup",
                    Context.MODE_PRIVATE);
            prefs2.edit().putInt("version_code", mVersionCode).apply();
            launchRoute();

        } catch (Exception e) {
            routedFromIntent = true;
            String errorMsg = getString(R.string.setup_error);
            String message = getString(
                    R.string.setup_error_message_title
            );
            // The message text is checked for "No space left on device"; only that case gets the
            // storage-specific message and a DialogClickListener tied to this activity. Every
            // other failure gets the generic text and a DismissClickListener.
            if (e.getMessage() != null && e.getMessage().contains(
                    "No space left on device")) {
                errorMsg = getString(R.string.setup_no_space_error);
                new AlertDialog.Builder(ctx)
                        .setTitle(message)
                        .setMessage(errorMsg)
                        .setPositiveButton(R.string.alert_ok_button, new DialogClickListener(0, this))
                        .setCancelable(false)
                        .show();
            } else {
                new AlertDialog.Builder(ctx)
                        .setTitle(message)
                        .setMessage(errorMsg)
                        .setPositiveButton(R.string.alert_ok_button, new DismissClickListener(1))
                        .setCancelable(false)
                        .show();
            }
            crashReporter.recordException(e);
        }
    }

    /**
     * Tries three routes in order: the deeplink stack, the verifier's route intent, and the
     * background SwitchTask. The first two set routedFromIntent, start their target and finish
     * this activity.
     */
    public final void launchRoute() {
        Intent original = getIntent();
        if (original != null && original.hasExtra("deeplink")) {
            AnalyticsEvents.logEvent(SetupActivity.this, "notif_opened",
                    original.getExtras(),
                    "via", "fcm_background"
            );
            try {
                Intent[] intents = AppHelpers2.buildNotificationIntents(this,
                        original.getExtras()
                );
                ArrayList<Intent> newIntentStack = new ArrayList<Intent>();
                // Only the first two intents returned by buildNotificationIntents go onto the new
                // stack.
                for (int i = 0; i < 2; i++) {
                    newIntentStack.add(intents[i]);
                }

                routedFromIntent = true;

                if (newIntentStack.isEmpty()) {
                    throw new IllegalStateException(
                            "No intents added to TaskStackBuilder; cannot " + "startActivities");
                }
                Intent[] newIntentsArray = new Intent[newIntentStack.size()];
                newIntentsArray = newIntentStack.toArray(newIntentsArray);
                // The first intent is copied before flags are added, so the array from
                // buildNotificationIntents is left unchanged. NEW_TASK with CLEAR_TASK replaces
                // the existing task, and TASK_ON_HOME sends Back from the bottom of the stack to
                // the home screen.
                newIntentsArray[DEFAULT_FLAG] = new Intent(
                        newIntentsArray[DEFAULT_FLAG])
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                startActivities(newIntentsArray, null);
                finish();
                return;
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }
        }
        Intent externalRoute = SignatureVerifier.resolveRouteIntent(
                this, original);
        // A null result means there is no route intent, so routing continues with the background
        // task.
        if (externalRoute != null) {
            externalRoute.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            routedFromIntent = true;
            startActivity(externalRoute);
            finish();
            return;
        }

        new Thread(new SwitchTask(27, this), "asm-launch-route").start();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because launchRoute reads getIntent() and would otherwise
        // route the intent that first created the activity.
        setIntent(intent);
        launchRoute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Store the current version code, then continue routing
        SharedPreferences prefs = getSharedPreferences(
                "com.brarolor.audiostatusmaker.setup",
                MODE_PRIVATE
        );
        prefs.edit().putInt("version_code", mVersionCode).apply();
        launchRoute();
    }

}
