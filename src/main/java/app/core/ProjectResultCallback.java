/*
 * Keeps the latest error in error, overwriting any earlier one, and logs it as a warning under the
 * ProjectResult tag along with its stack trace.
 */
package app.core;

import android.util.Log;

/**
 * The outcome of making a project from the editor, for the screen (target) that asked for it:
 * success goes to the screen, and an error is logged, its message already shown by the editor.
 */
public final class ProjectResultCallback implements ResultCallback {
    public final int kind;
    public final Object target;
    public Exception error;

    public ProjectResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onError(Exception e) {
        this.error = e;
        Log.w("ProjectResult", "Project could not be made", e);
    }
}
