/*
 * A static factory for notification channels.
 */
package app.core;

import android.app.NotificationChannel;

/**
 * Makes notification channels (API 26 and above).
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** A new channel with the given id, importance and user-visible name. */
    public static NotificationChannel create(String id, int importance, String name) {
        // The constructor takes the name before the importance, the reverse of this method's
        // order, so the last two arguments are swapped here.
        return new NotificationChannel(id, name, importance);
    }
}
