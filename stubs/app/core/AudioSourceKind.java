// Stand-in for the audio source setting of the WAV recorder library, which no registry serves:
// each value names the android.media.MediaRecorder.AudioSource that it records from.
package app.core;

import android.media.MediaRecorder;

/**
 * Where the recorder takes its sound from.
 */
public enum AudioSourceKind {
    MIC(MediaRecorder.AudioSource.MIC),
    CAMCORDER(MediaRecorder.AudioSource.CAMCORDER);

    public final int source;

    AudioSourceKind(int source) {
        this.source = source;
    }
}
