/*
 * One listener class serves every review-hub control, and each instance is fixed to one kind.
 * onClick reads the fragment's listener and views at click time, then either calls the listener or
 * drives the fragment's fullscreen player state. showFullscreen is static and takes the fragment,
 * so it needs no listener instance.
 */
package app.core;

import android.view.View;

/**
 * The click handler of every control of the review hub, told apart by {@code kind}:
 * 0 maximize, 1 close fullscreen, 2 fullscreen watermark, 3 fullscreen share, 4 fullscreen
 * play/pause, 5 tap on the fullscreen player, 6 tap on the chrome, 7 "new status" after saving,
 * 8 save, 9 WhatsApp, 10 back to the editor, 11 and 12 make another, 13 inline play, 14 tap on
 * the inline player, 15 watermark pill.
 */
public final class ReviewClickListener implements View.OnClickListener {
    /** The platform code of WhatsApp, as {@link ViewUtils#platformName(int)} reads it. */
    public static final int WHATSAPP = 1;

    public final ReviewHubFragment fragment;
    public final int kind;

    public ReviewClickListener(ReviewHubFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ReviewHubFragment f = fragment;
        // Read on every click. It may be null, so every branch that uses it checks first and does
        // nothing when it is absent.
        ReviewHubListener listener = f.listener;
        switch (kind) {
            case 0:
                showFullscreen(f);
                return;
            case 1:
                f.hideFullscreen();
                return;
            case 2:
            case 15:
                if (listener != null) {
                    listener.saveToGallery();
                }
                return;
            case 3:
                if (listener != null) {
                    listener.shareOther();
                }
                return;
            case 4:
                // The chrome is shown after the toggle so the fullscreen controls stay visible,
                // for example after a pause.
                f.togglePlayPause();
                f.showFullscreenChrome();
                return;
            case 5:
                View chrome = f.fullscreenChrome;
                // Toggles the chrome: a visible chrome is hidden, and a hidden or absent one is
                // shown.
                if (chrome != null && chrome.getVisibility() == View.VISIBLE) {
                    f.hideFullscreenChrome();
                } else {
                    f.showFullscreenChrome();
                }
                return;
            case 6:
                f.hideFullscreenChrome();
                return;
            case 7:
            case 11:
            case 12:
                if (listener != null) {
                    listener.makeAnother();
                }
                return;
            case 8:
                if (listener != null) {
                    listener.saveStatus();
                }
                return;
            case 9:
                // Passes WHATSAPP (1) to the fragment as the chosen platform instead of going
                // through the listener.
                f.onItemSelected(WHATSAPP);
                return;
            case 10:
                if (listener != null) {
                    listener.reset();
                }
                return;
            case 13:
                f.togglePlayPause();
                return;
            case 14:
                f.showFullscreenControls();
                return;
            default:
                return;
        }
    }

    /**
     * Moves the one player from the inline view to the fullscreen overlay, hides the system bars
     * and starts the time polling; the reverse of {@link ReviewHubFragment#hideFullscreen()}.
     */
    public static void showFullscreen(ReviewHubFragment f) {
        // Without an overlay or a player there is nothing to move, so nothing changes.
        if (f.fullscreenOverlay == null || f.player == null) {
            return;
        }
        // The inline view releases the player before the fullscreen view takes it, so the one
        // player is never attached to two views.
        f.previewPlayer.setPlayer(null);
        f.fullscreenPlayer.setPlayer(f.player);
        f.fullscreenWatermark.setVisibility(f.showWatermark ? View.VISIBLE : View.GONE);
        long duration = f.player.getDuration();
        // The seek bar is set only when the duration is known and positive; both duration and
        // position are cast to int.
        if (duration > 0 && f.fullscreenSeek != null) {
            f.fullscreenSeek.setMax((int) duration);
            f.fullscreenSeek.setProgress((int) f.player.getPosition());
        }
        f.fullscreenOverlay.setVisibility(View.VISIBLE);
        f.setSystemBarsVisible(true);
        f.showFullscreenChrome();
        // Removing before posting leaves exactly one copy of overlayTask queued, even if
        // fullscreen is opened twice.
        f.handler.removeCallbacks(f.overlayTask);
        f.handler.post(f.overlayTask);
    }
}
