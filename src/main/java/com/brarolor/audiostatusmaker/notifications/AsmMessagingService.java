/*
 * Turns incoming push messages into notifications. Each message is logged as received and then
 * passes ordered gates: remote kill switches, user opt-in, frequency limit and a non-blank title.
 * The first gate that fails logs its suppression reason and stops. A passing message posts a
 * notification that opens a trampoline activity carrying the message data. A posted notification
 * is recorded with the frequency tracker and logged. Any exception is caught and reported rather
 * than thrown.
 */
package com.brarolor.audiostatusmaker.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import app.core.AnalyticsCore;
import app.core.AnalyticsEvents;
import app.core.AppHelpers;
import app.core.ErrorReporter;
import app.core.EventSink2;
import app.core.FutureUtils;
import app.core.Notification;
import app.core.NotificationParams;
import app.core.NotificationPoster;
import app.core.RemoteMessage;
import app.core.TaskRunner2;

public class AsmMessagingService extends FirebaseMessagingService {

    /**
     * Submits a task to the analytics core's executor that records "fcm_token_refreshed" with the
     * value "true". Any exception is swallowed, so a reporting failure never propagates.
     */
    @Override
    public final void d() {
        try {
            // Record the token refresh as a crash report key
            AnalyticsCore core = ErrorReporter.getInstance().core;
            String value = Boolean.toString(true);
            ((EventSink2) core.workers.executor).submit(new EventSink2(core, "fcm_token_refreshed", value, 6));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void c(RemoteMessage message) {
        try {
            // 1. Log notif_received
            Map<String, String> data = message.getData();
            // The data map is copied into one Bundle that serves as event parameters, suppression
            // parameters and intent extras. Null data gives an empty bundle.
            Bundle receivedBundle = new Bundle();
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    receivedBundle.putString(entry.getKey(), entry.getValue());
                }
            }
            AnalyticsEvents.logEvent(this, "notif_received", receivedBundle, null, null);

            // 2. Evaluate Remote Gates
            boolean enabled = AppHelpers.getRemoteBoolean("notifications_enabled", true)
                    && AppHelpers.getRemoteBoolean("notif_fcm_enabled", true);
            if (!enabled) {
                AnalyticsEvents.notificationSuppressed(this, receivedBundle, "killswitch");
                return;
            }

            // 3. Check consent
            if (!AppHelpers.areNotificationsOptedIn(this)) {
                AnalyticsEvents.notificationSuppressed(this, receivedBundle, "opted_out");
                return;
            }

            // 4. Check frequency
            if (!FutureUtils.isFrequencyAllowed(this)) {
                AnalyticsEvents.notificationSuppressed(this, receivedBundle, "frequency");
                return;
            }

            // Parse the notification payload if not parsed yet
            Bundle extras = message.bundle;
            // A notification payload present only in the raw extras is parsed once and cached on
            // the message.
            if (message.notification == null && NotificationParams.isNotificationEvent(extras)) {
                message.notification = new Notification(new NotificationParams(extras));
            }
            Notification notif = message.notification;
            String title = notif != null ? notif.title : null;
            String body = notif != null ? notif.body : null;

            // Fall back to the data payload
            if (title == null) title = message.getData().get("title");
            if (body == null) body = message.getData().get("body");

            // A whitespace-only title counts as blank.
            if (title == null || title.trim().isEmpty()) {
                AnalyticsEvents.notificationSuppressed(this, receivedBundle, "blank");
                return;
            }

            // 5. Build notification
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.brarolor.audiostatusmaker.NotificationTrampolineActivity");
            intent.putExtras(receivedBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // With request code 2001 and FLAG_UPDATE_CURRENT, each new message overwrites the
            // extras of the previous pending intent. The inactivity worker uses 2002, so the two
            // do not replace each other.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    2001,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // 6. Post notification
            boolean shown = NotificationPoster.showNotification(this, title, body, pendingIntent);
            // Only notifications that were actually posted are recorded with the frequency
            // tracker; a failed post is logged as "not_posted".
            if (shown) {
                // 7. Mark shown
                FutureUtils.markNotificationShown(this);
                
                // 8. Log notif_shown
                AnalyticsEvents.logEvent(this, "notif_shown", receivedBundle, null, null);
            } else {
                AnalyticsEvents.notificationSuppressed(this, receivedBundle, "not_posted");
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }

}
