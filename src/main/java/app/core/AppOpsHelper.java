/*
 * Keeps a single ErrorListener holder in a static field; the synchronized method makes concurrent
 * callers share the same one.
 */
package app.core;

import android.content.Context;

/**
 * Gives the holder of the application context through which app-op checks reach the system's
 * AppOpsManager; one holder is kept and made again only for another application.
 */
public final class AppOpsHelper {
    private static ErrorListener holder;

    private AppOpsHelper() {
    }

    public static synchronized ErrorListener forContext(Context context) {
        Context app = context.getApplicationContext();
        // Compares by identity against the holder's stored context, so a different application
        // context replaces the cached holder.
        if (holder == null || holder.context != app) {
            holder = new ErrorListener(context);
        }
        return holder;
    }
}
