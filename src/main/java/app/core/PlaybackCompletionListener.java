/*
 * Implements both the platform completion callback and the app's own. Each routes into the one
 * no-argument onCompletion, which checks the editor's type and calls that editor's stopPlayback.
 */
package app.core;

import android.media.MediaPlayer;

/**
 * Stops a waveform editor's preview when playback reaches the end of the file: the MediaPlayer of
 * AudioEditorFragment, or the {@link AudioPlayer} of WaveformEditFragment and
 * WaveformEditFragment2.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener,
        AudioPlayer.OnCompletionListener {

    public final Object editor;

    public PlaybackCompletionListener(Object editor) {
        this.editor = editor;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onCompletion();
    }

    @Override
    public void onCompletion() {
        // The two WaveformEditFragment checks come first. Any other editor is cast to
        // AudioEditorFragment, so an object of none of the three types throws ClassCastException
        // when playback completes.
        if (editor instanceof WaveformEditFragment) {
            ((WaveformEditFragment) editor).stopPlayback();
        } else if (editor instanceof WaveformEditFragment2) {
            ((WaveformEditFragment2) editor).stopPlayback();
        } else {
            ((AudioEditorFragment) editor).stopPlayback();
        }
    }
}
