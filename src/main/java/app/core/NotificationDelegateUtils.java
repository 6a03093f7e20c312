/*
 * Static wrappers around API 29 calls, each of which changes system state directly, so callers
 * must check the API level before calling them.
 */
package app.core;

import android.app.NotificationManager;
import android.view.Window;

/**
 * Calls of Android 10 (API 29) and up: the system bars' contrast scrims, and the notification
 * delegate that lets Google Play services post the app's notifications.
 */
public final class NotificationDelegateUtils {

    private NotificationDelegateUtils() {
    }

    /** Lets Google Play services post notifications for the app. */
    public static void enableDelegate(NotificationManager notificationManager) {
        // Only the named package may post for the app, and any earlier delegate is replaced.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /** Takes the notification delegate back. */
    public static void disableDelegate(NotificationManager notificationManager) {
        // Passing null removes whatever delegate is set.
        notificationManager.setNotificationDelegate(null);
    }

    /** No contrast scrim behind the transparent status bar. */
    public static void applyStatusBarStyle(Window window) {
        // Without this call the system may draw a scrim behind the bar to keep it readable.
        window.setStatusBarContrastEnforced(false);
    }

    /** No contrast scrim behind the transparent navigation bar. */
    public static void applyNavigationBarStyle(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    /** No contrast scrims behind the transparent system bars. */
    public static void updateSystemBars(Window window) {
        // Sets the status bar first, then the navigation bar; the two calls do not depend on each
        // other.
        applyStatusBarStyle(window);
        applyNavigationBarStyle(window);
    }
}
