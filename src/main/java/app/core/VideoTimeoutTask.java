/*
 * One Runnable is posted for each end step of the container's loading cover, picked by kind. It
 * changes views, so it runs on the main thread.
 */
package app.core;

import android.view.View;

import ext.edit.editor.video.EditorContainerView;

/**
 * The end steps of the loading cover of the editor's container: kinds 0, 1 and 2 hide the spinner,
 * the scrim and the poster after they faded out; kind 3 gives up waiting for the first video frame
 * and takes the cover away.
 */
public final class VideoTimeoutTask implements Runnable {
    public final EditorContainerView container;
    public final int kind;

    public VideoTimeoutTask(EditorContainerView container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                container.spinner.running = false;
                container.spinner.setVisibility(View.GONE);
                break;
            case 1:
                container.scrim.setVisibility(View.GONE);
                break;
            case 2:
                container.posterView.setVisibility(View.GONE);
                break;
            // Any kind other than 0, 1 and 2 lands here, not only 3.
            default:
                // The hide fields are reset before the crossfade, so the container no longer
                // counts this task as pending.
                container.hideTask = null;
                container.pendingHide = false;
                container.crossfadeContent(null, false);
                break;
        }
    }
}
