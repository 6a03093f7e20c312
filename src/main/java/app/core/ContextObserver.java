/*
 * Keeps the context an observer acts through, as given, with no check for null or for finished
 * activities.
 */
package app.core;

import android.content.Context;

/**
 * An observer that acts through a context, such as starting an activity.
 */
public final class ContextObserver {
    public final Context context;

    public ContextObserver(Context context) {
        this.context = context;
    }
}
