/*
 * Handles a click by starting the fragment's playback at its start marker.
 */
package app.core;

import android.view.View;

/**
 * WaveformEditFragment2's play button (kind 13): plays from the start marker, or stops.
 */
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final WaveformEditFragment2 fragment;

    public ClickAction(int kind, WaveformEditFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs whatever kind holds, and always starts at startPos as read at the moment of the
        // click.
        fragment.startPlayback(fragment.startPos);
    }
}
