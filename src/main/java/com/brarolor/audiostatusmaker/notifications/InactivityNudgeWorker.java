/*
 * Posts a reminder when the app has not been opened for a remotely configured number of days.
 * Gates run in order: remote flags, opt-in, a recorded last-open time, the idle threshold and the
 * frequency limit. A nudge that passes opens the trampoline activity with an "editor" deeplink.
 * Every path, including exceptions, returns success, so this work is never retried.
 */
package com.brarolor.audiostatusmaker.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brarolor.audiostatusmaker.R;

import java.util.concurrent.TimeUnit;

import app.core.AnalyticsEvents;
import app.core.AppHelpers;
import app.core.ErrorReporter;
import app.core.FutureUtils;
import app.core.NotificationPoster;
import androidx.work.ListenableWorker.Result;

public class InactivityNudgeWorker extends Worker {

    public InactivityNudgeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();

            // 1. Feature enabled gates
            boolean enabled = AppHelpers.getRemoteBoolean("notifications_enabled", true) &&
                              AppHelpers.getRemoteBoolean("notif_inactivity_enabled", false);
            if (!enabled || !AppHelpers.areNotificationsOptedIn(context)) {
                return Result.success();
            }

            // 2. Inactivity tracker
            SharedPreferences prefs = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE);
            // The default of 0 stands for no recorded app open, and that case exits early.
            long lastOpen = prefs.getLong("last_app_open_ms", 0);
            if (lastOpen <= 0) {
                return Result.success(); // edge case: never opened
            }

            // With the default of 3 days the threshold is 259,200,000 ms. A last open two days ago
            // gives 172,800,000 ms elapsed, which is below the threshold, so no nudge is sent. A
            // clock set back gives negative elapsed time and also exits.
            long daysThreshold = AppHelpers.getRemoteLong("notif_inactivity_idle_days", 3L);
            long thresholdMs = TimeUnit.DAYS.toMillis(daysThreshold);
            long elapsedMs = System.currentTimeMillis() - lastOpen;

            if (elapsedMs < thresholdMs) {
                return Result.success(); // threshold not met yet
            }

            // Build Bundle for the event
            Bundle nudgeBundle = new Bundle();
            nudgeBundle.putString("deeplink", "editor");
            nudgeBundle.putString("type", "generic");

            // 3. Check frequency
            if (!FutureUtils.isFrequencyAllowed(context)) {
                AnalyticsEvents.notificationSuppressed(context, nudgeBundle, "frequency");
                return Result.success();
            }

            // 4. Build notification
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.brarolor.audiostatusmaker.NotificationTrampolineActivity");
            intent.putExtras(nudgeBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 2002 differs from the push path's 2001, so the two pending intents do
            // not overwrite each other.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    2002,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // 5. Show notification
            boolean shown = NotificationPoster.showNotification(
                    context,
                    context.getString(R.string.notif_inactivity_title),
                    context.getString(R.string.notif_inactivity_body),
                    pendingIntent
            );

            // Only a notification that was actually posted is recorded with the frequency tracker.
            if (shown) {
                // 6. Mark shown
                FutureUtils.markNotificationShown(context);
                
                // 7. Log notif_shown
                AnalyticsEvents.logEvent(context, "notif_shown", nudgeBundle, null, null);
            } else {
                AnalyticsEvents.notificationSuppressed(context, nudgeBundle, "not_posted");
            }

        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        return Result.success();
    }
}
