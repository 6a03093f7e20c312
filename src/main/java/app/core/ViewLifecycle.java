/*
 * Walks a view's context wrappers down to an activity. A view inflated with a theme wrapper around
 * an activity still reaches that activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Lifecycle checks made through a view: Glide may not be started for a destroyed activity.
 */
public final class ViewLifecycle {
    private ViewLifecycle() {
    }

    /** Whether the activity that the view belongs to is finishing or destroyed. */
    public static boolean isContextDestroyed(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // No activity in the chain, for example an application context, counts as alive, so the
        // caller goes ahead.
        return false;
    }
}
