/*
 * Every way a load can end, success, failure or a loaded picker list, goes through finish. finish
 * clears the editor's busy flag, refreshes its placeholder and, when a video container exists,
 * turns off its loading state. A failure is also recorded with the error reporter, after the
 * editor has been restored.
 */
package app.core;

import java.util.ArrayList;

/**
 * Told how loading a picture background into the editor ended (kind 12): either way the
 * background is no longer busy, the placeholder is updated and the loading cover goes; a failure
 * is reported.
 */
public final class MediaLoadCallback implements MediaCallback {

    public final PhotoEditor editor;

    public final int kind;

    /** The background being loaded. */
    public final Object background;

    public MediaLoadCallback(PhotoEditor editor, int kind, Object background) {
        this.editor = editor;
        this.kind = kind;
        this.background = background;
    }

    @Override
    public void onReady() {
        finish();
    }

    @Override
    public void onError(Exception error) {
        finish();
        // Reporting comes after finish, so the editor is restored even if reporting throws.
        ErrorReporter.getInstance().recordException(error);
    }

    /** A loaded media list from the picker ends the load the same way as a ready background. */
    public void onLoaded(ArrayList mediaList, LoadSource source, boolean select) {
        finish();
    }

    private void finish() {
        // Cleared first, so updatePlaceholder runs with the flag already false.
        editor.backgroundBusy = false;
        editor.updatePlaceholder();
        // The container can be null, so its loading state is turned off only when it exists.
        if (editor.videoContainer != null) {
            editor.videoContainer.setLoadingState(false);
        }
    }
}
