/*
 * Handles clicks on WaveformEditFragment2's buttons, with one listener per kind. Kinds 0 and 1
 * both end with K0; kind 1 first stops playback if it is running and, when K is not null, stores
 * the selected start and end times. Every other kind moves to a marker, 2 to the start and the
 * rest to the end, then refreshes the UI.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;

/**
 * WaveformEditFragment2's buttons: 0 closes the sheet; 1 confirms, stopping playback and leaving
 * the chosen range in seconds in the arguments before it closes; 2 and 3 go to the start or end
 * marker, seeking there while playing.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final WaveformEditFragment2 fragment;
    public final int kind;

    public ControlClickListener(WaveformEditFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WaveformEditFragment2 fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.K0();
                return;
            case 1: {
                // Only a playing fragment is stopped; an idle one goes straight to storing the
                // range.
                if (fragment.isPlaying) {
                    fragment.stopPlayback();
                }
                // Without K the range is not stored, but K0 still runs.
                if (fragment.K != null) {
                    // times[0] is the start and times[1] the end, each stored as a double under
                    // its own key.
                    double[] times = fragment.getSelectedTimes();
                    fragment.K.putDouble("com.brarolor.audiostatusmaker.startPos", times[0]);
                    fragment.K.putDouble("com.brarolor.audiostatusmaker.endPos", times[1]);
                }
                fragment.K0();
                return;
            }
            default: {
                // Kind 2 moves to the start; 3, and any other kind outside 0 and 1, moves to the
                // end.
                boolean toStart = kind == 2;
                // While playing with a player, the player seeks to the marker, whose pixel
                // position the waveform view turns into milliseconds; otherwise the view only
                // scrolls to the marker.
                if (fragment.isPlaying && fragment.player != null) {
                    fragment.player.seekTo(fragment.waveformView.pixelsToMillisecs(toStart ? fragment.startPos : fragment.endPos));
                } else if (toStart) {
                    fragment.scrollToStartMarker();
                } else {
                    fragment.scrollToEndMarker();
                }
                // A failure in updateUi is not rethrown: the general audio error is shown and the
                // exception goes to errorLogger.c.
                try {
                    fragment.updateUi();
                } catch (Exception e) {
                    fragment.showError(R.string.general_audio_error);
                    fragment.errorLogger.c(e);
                }
                return;
            }
        }
    }
}
