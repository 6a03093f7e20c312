/*
 * Dispatches seek bar events by kind, and only kind 1 acts. It marks the fragment as seeking and
 * cancels the pending chrome hide while the thumb is held, updates the time label during user
 * drags, and on release seeks the player and shows the chrome again.
 */
package app.core;

import android.widget.SeekBar;

/**
 * Follows a seek bar. Kind 1: the fullscreen seek bar of the review hub; dragging keeps the
 * chrome up, shows the dragged time and seeks the player on release.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code, where fromUser is false, leave the label alone.
        if (kind == 1 && fromUser) {
            ReviewHubFragment f = (ReviewHubFragment) target;
            // A null label is skipped, so a drag still works without it.
            if (f.fullscreenCurrent != null) {
                f.fullscreenCurrent.setText(ReviewHubFragment.formatDuration(progress));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (kind == 1) {
            ReviewHubFragment f = (ReviewHubFragment) target;
            f.seeking = true;
            // The chrome stays up while the thumb is held.
            f.handler.removeCallbacks(f.hideChromeTask);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 1) {
            ReviewHubFragment f = (ReviewHubFragment) target;
            // Cleared first, then the player seeks to the thumb's final position. With no player
            // there is no seek.
            f.seeking = false;
            if (f.player != null) {
                f.player.seekTo(seekBar.getProgress());
            }
            // Called even when there is no player, so the chrome is shown after every release.
            f.showFullscreenChrome();
        }
    }
}
