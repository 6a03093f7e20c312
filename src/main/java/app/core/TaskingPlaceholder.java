/*
 * A listener for the outcome of a status save. Each result is checked against the controller's
 * current statusPath, so a result for a status the screen has moved away from leaves the
 * controller unchanged. It writes shareInProgress and isSaved directly on the shared controller.
 */
package app.core;

import android.net.Uri;

/**
 * Told how the gallery save of a status ended (kind 14: the save that a share starts). Only a
 * result for the status that the export screen still shows counts: a success marks it saved and,
 * outside share mode, shows the saved state; an error frees the screen for another save.
 */
public final class TaskingPlaceholder implements SaveListener {
    public final int kind;
    public final StatusExportController controller;
    public final String path;
    public final boolean flag;

    public TaskingPlaceholder(int kind, StatusExportController controller, String path, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public void onSaved(Uri uri) {
        // The path captured at construction is compared with the controller's current one.
        if (path.equals(controller.statusPath)) {
            controller.shareInProgress = false;
            controller.isSaved = true;
            ReviewHubFragment fragment = controller.reviewHubFragment;
            // The saved state is shown only when the fragment still exists and share mode is off.
            // isSaved is set either way.
            if (fragment != null && !controller.shareMode) {
                fragment.showSavedState();
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        if (path.equals(controller.statusPath)) {
            // A failed save only clears shareInProgress, so another save can start.
            controller.shareInProgress = false;
        }
        // Every error is reported to CrashReporter, even when the path no longer matches.
        CrashReporter.getInstance().recordException(exception);
    }
}
