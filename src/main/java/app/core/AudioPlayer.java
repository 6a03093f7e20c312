/*
 * Streams a SoundFile's interleaved 16-bit samples to a streaming AudioTrack from a chosen frame,
 * with pause, seek and a completion callback. start launches a writer thread that copies chunks
 * from playbackStart to the end of the data. The track's head position restarts from 0 on every
 * run, so pause, seekTo and getCurrentPosition add playbackStart to it to get an absolute frame.
 * stop tears down in a fixed order: pause, stop, join the writer through halt, then flush. The
 * end-of-data marker calls stop before it tells the listener, and keepPlaying is the only signal
 * the writer reads.
 */
package app.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

/**
 * Plays the decoded samples of a {@link SoundFile} through an AudioTrack, from any position, and
 * tells its completion listener when the end is reached.
 */
public class AudioPlayer {

    /** Told when playback reaches the end of the samples. */
    public interface OnCompletionListener {
        void onCompletion();
    }

    public final ShortBuffer samples;
    public final int sampleRate;
    public final int channels;
    /** Samples a channel. */
    public final int numSamples;
    public final AudioTrack audioTrack;
    public OnCompletionListener completionListener;
    /** Sample a channel where the current run began. */
    public int playbackStart;
    public volatile boolean keepPlaying;
    public Thread playThread;
    public final short[] buffer;

    public AudioPlayer(SoundFile soundFile) {
        samples = soundFile.samples;
        sampleRate = soundFile.sampleRate;
        channels = Math.max(1, soundFile.channels);
        // Counts frames: with 2 channels and a capacity of 88200 shorts, numSamples is 44100.
        numSamples = samples.capacity() / channels;
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The size is in bytes and is at least half a second of 16-bit audio: 44100 Hz stereo
        // gives 2 * 44100 / 2 * 2 = 88200 bytes, so buffer holds 44100 shorts.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT),
                channels * sampleRate / 2 * 2);
        buffer = new short[bufferSize / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // The head position counts from 0 at each start, so the marker fires at the end of the
        // samples that remain.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    /** Plays from the current position on a writer thread. */
    public void start() {
        if (isPlaying()) {
            return;
        }
        if (playThread != null) {
            // A writer left from a run paused on the track itself: stopping the track frees it.
            keepPlaying = false;
            audioTrack.stop();
            halt();
        }
        keepPlaying = true;
        audioTrack.flush();
        // The marker counts frames from this start and is clamped to at least 1: with 1000 frames,
        // starting from frame 400 it fires at 599.
        audioTrack.setNotificationMarkerPosition(Math.max(1, numSamples - 1 - playbackStart));
        audioTrack.play();
        final int from = playbackStart;
        playThread = new Thread(() -> {
            int position = from * channels;
            int end = numSamples * channels;
            while (keepPlaying && position < end) {
                int count = Math.min(buffer.length, end - position);
                // Reading through a duplicate leaves the shared buffer's own position untouched.
                ShortBuffer source = samples.duplicate();
                source.position(position);
                source.get(buffer, 0, count);
                audioTrack.write(buffer, 0, count);
                position += count;
            }
        }, "audio-player");
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            // The next start goes on from where playback was heard.
            int heard = audioTrack.getPlaybackHeadPosition();
            stop();
            playbackStart = Math.min(numSamples, playbackStart + heard);
        }
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            // Pausing first halts output at once; stop alone lets a streaming track play out what
            // was already written.
            audioTrack.pause();
            audioTrack.stop();
            halt();
            audioTrack.flush();
        }
    }

    public void halt() {
        keepPlaying = false;
        Thread thread = playThread;
        // It never joins the calling thread, because that thread would wait on itself.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        playThread = null;
    }

    /** Moves to the given millisecond, carrying on playing when it was. */
    public void seekTo(int millis) {
        boolean wasPlaying = isPlaying();
        stop();
        // Converts milliseconds to frames in long arithmetic, clamped to [0, numSamples]: 1500 ms
        // at 44100 Hz is frame 66150.
        playbackStart = (int) Math.min(numSamples, Math.max(0, millis * (long) sampleRate / 1000));
        if (wasPlaying) {
            start();
        }
    }

    public int getCurrentPosition() {
        long heard = isPlaying() || isPaused() ? audioTrack.getPlaybackHeadPosition() : 0;
        // Example: a run started at frame 44100 that has played 22050 frames at 44100 Hz gives
        // 1500 ms; when stopped, only playbackStart counts.
        return (int) ((playbackStart + heard) * 1000L / sampleRate);
    }

    public void release() {
        stop();
        audioTrack.release();
    }
}
