/*
 * Plays a short beep on the music stream: it holds the tone for CHIME_MS and then always releases
 * the generator. kind is stored but the run does not use it.
 */
package app.core;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * A job run on its own thread. Kind 0 plays the about sheet's short chime when its hidden note is
 * revealed.
 */
public final class BackgroundRunnable implements Runnable {
    private static final int CHIME_MS = 150;

    public final int kind;

    public BackgroundRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ToneGenerator toneGenerator = null;
        try {
            // Volume 60 is on ToneGenerator's 0 to 100 scale.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            // startTone returns at once; the sleep keeps the generator alive until the tone ends,
            // since releasing it earlier would cut the tone off.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, CHIME_MS);
            Thread.sleep(CHIME_MS);
        } catch (RuntimeException | InterruptedException e) {
            // No audio output or an interrupt: the chime is skipped.
        } finally {
            if (toneGenerator != null) {
                toneGenerator.release();
            }
        }
    }
}
