/*
 * Static check for whether a context may still be used: any non-null context passes unless it is
 * an activity that is finishing or already destroyed.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * Checks made before work touches a context that may have gone away.
 */
public final class ContextChecks {
    private ContextChecks() {
    }

    /** False for no context and for an activity that is finishing or destroyed. */
    public static boolean isUsable(Context context) {
        if (context == null) {
            return false;
        }
        // Only activities have an end of life to test here; every other non-null context, such as
        // the application context, passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
