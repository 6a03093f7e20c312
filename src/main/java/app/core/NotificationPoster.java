/*
 * Builds and posts one notification per call. It first checks that the user allows notifications
 * and, on API 33 and up, that the runtime permission is granted. A failure in any step is reported
 * to ErrorReporter and returned as false, never thrown.
 */
package app.core;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts the app's engagement notifications (messages and reminders) on the "engagement" channel
 * that start-up creates.
 */
public final class NotificationPoster {
    /**
     * Must match the id of the channel created at start-up, because the builder posts to this
     * channel.
     */
    public static final String CHANNEL_ID = "engagement";
    /** One id for all of them, so a newer notification replaces the one still shown. */
    public static final int NOTIFICATION_ID = 1001;

    private NotificationPoster() {
    }

    /**
     * Shows a notification that opens contentIntent when tapped. Returns false, posting nothing,
     * when the user has turned notifications off or not granted the permission, or when posting
     * fails.
     */
    public static boolean showNotification(Context context, String title, String body, PendingIntent contentIntent) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Covers the case where the user has turned notifications off for the whole app.
            if (!manager.areNotificationsEnabled()) {
                return false;
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the check
            // is skipped.
            if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // An icon id of 0 means the app has no icon set, so a platform icon is used instead.
            int icon = context.getApplicationInfo().icon;
            // BigTextStyle lets a long body show in full when the notification is expanded, and
            // auto-cancel dismisses it once the tap opens contentIntent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            manager.notify(NOTIFICATION_ID, builder.build());
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return false;
        }
    }
}
