/*
 * media3 Player.Listener that reacts only to player errors, by resetting the container's
 * loading-cover state.
 */
package app.core;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import ext.edit.editor.video.EditorContainerView;

/**
 * Listens to the player of the editor's container: when the video cannot play, the wait for its
 * first frame ends and the loading cover goes.
 */
public final class PlaybackListener implements Player.Listener {
    public final int kind;
    public final EditorContainerView container;

    public PlaybackListener(int kind, EditorContainerView container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Runs for any PlaybackException, whatever its error code; every other Player.Listener
        // callback keeps its empty default.
        container.cancelPendingHide();
        container.pendingHide = false;
        container.setLoadingState(false);
    }
}
