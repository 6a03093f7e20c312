/*
 * Dispatches on the editor's runtime type first and then on kind, so the same kind number means
 * different work for each fragment class. WaveformEditFragment2 is tested before
 * WaveformEditFragment. Anything matching neither is cast to AudioEditorFragment, which throws
 * ClassCastException for any other type. Every branch ends with return, so control never reaches a
 * later type test.
 */
package app.core;

import android.view.View;

/**
 * Work that a waveform editor posts to its handler. For AudioEditorFragment: 0 shows the start
 * marker again, 1 the end marker, 2 binds the decoded sound to the waveform, 3 redraws once a
 * marker has settled. For WaveformEditFragment2: 0 redraws once a marker has settled, 1 shows the
 * start marker, 2 the end marker, 3 binds the decoded sound. For WaveformEditFragment: 0 binds
 * the decoded sound, 1 redraws once a marker has settled, 2 shows the start marker, 3 the end
 * marker.
 */
public final class DelayedRunnable implements Runnable {

    public final Object editor;
    public final int kind;

    public DelayedRunnable(Object editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (editor instanceof WaveformEditFragment2) {
            WaveformEditFragment2 fragment = (WaveformEditFragment2) editor;
            switch (kind) {
                case 0:
                    fragment.onMarkerKeyUp();
                    return;
                case 1:
                    // The fragment's flag is set along with the view, so both record the marker as
                    // shown.
                    fragment.startMarkerVisible = true;
                    show(fragment.startMarker);
                    return;
                case 2:
                    fragment.endMarkerVisible = true;
                    show(fragment.endMarker);
                    return;
                // The default case covers 3 and any other kind, so an unexpected kind also binds
                // the sound.
                default:
                    fragment.initWaveform();
                    return;
            }
        }
        if (editor instanceof WaveformEditFragment) {
            WaveformEditFragment fragment = (WaveformEditFragment) editor;
            switch (kind) {
                case 0:
                    fragment.setupWaveform();
                    return;
                case 1:
                    fragment.updateView();
                    return;
                case 2:
                    fragment.startMarkerVisible = true;
                    show(fragment.startMarker);
                    return;
                // The default case also catches any kind above 3 and shows the end marker.
                default:
                    fragment.endMarkerVisible = true;
                    show(fragment.endMarker);
                    return;
            }
        }
        AudioEditorFragment fragment = (AudioEditorFragment) editor;
        switch (kind) {
            case 0:
                fragment.startMarkerVisible = true;
                show(fragment.startMarker);
                return;
            case 1:
                fragment.endMarkerVisible = true;
                show(fragment.endMarker);
                return;
            case 2:
                fragment.loadWaveform();
                return;
            // Kind 3 and every higher kind land here.
            default:
                fragment.onMarkerKeyUp();
                return;
        }
    }

    public static void show(android.widget.ImageView marker) {
        // Alpha is reset to fully opaque (255) as well as the view being made visible, so a marker
        // left transparent shows again.
        marker.setImageAlpha(255);
        marker.setVisibility(View.VISIBLE);
    }
}
