/*
 * Reacts only to isPlaying changes and dispatches on kind; the target object is cast to the screen
 * type that its kind expects.
 */
package app.core;

import androidx.media3.common.Player;

/**
 * Follows a screen's player. Kind 2: the review screen, whose play buttons show as selected while
 * the preview plays and whose controls come back when playback starts.
 */
public final class PlayerStateListener implements Player.Listener {
    public final int kind;
    public final Object target;

    public PlayerStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (kind != 2) {
            return;
        }
        // Kind 2 requires target to be a ReviewHubFragment; any other object throws
        // ClassCastException here.
        ReviewHubFragment fragment = (ReviewHubFragment) target;
        // Either button may be absent, so each one is checked on its own.
        if (fragment.playButton != null) {
            fragment.playButton.setSelected(isPlaying);
        }
        if (fragment.fullscreenPlayPause != null) {
            fragment.fullscreenPlayPause.setSelected(isPlaying);
        }
        // Stopping leaves the controls as they were; only starting shows them.
        if (isPlaying) {
            fragment.showFullscreenControls();
        }
    }
}
