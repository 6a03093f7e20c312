/*
 * Handles search failures by logging every one. For kind 28 it also asks TemplateActivity to show
 * a categories error, but only on an activity that is still alive.
 */
package app.core;

import android.util.Log;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

/**
 * Reacts to the outcome of a search started from a screen. Kind 28: the template screen, which
 * shows its error message when the search fails.
 */
public final class NavigateActionHandler {
    public final int kind;
    public final Object target;

    public NavigateActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void handleFailure(Exception e) {
        Log.w("TemplateSearch", "search failed", e);
        // Failures of any other kind are only logged.
        if (kind == 28) {
            TemplateActivity activity = (TemplateActivity) target;
            // Showing an error on a finishing or destroyed activity is skipped, since that screen
            // is going away.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                TemplateActivity.showCategoriesError(activity, e);
            }
        }
    }
}
