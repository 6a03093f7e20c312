/*
 * Pairs an AudioRecord with the sample rate and channel configuration it was built with, plus a
 * recording flag.
 */
package app.core;

import android.media.AudioRecord;

/**
 * An audio recorder: its AudioRecord, the sample rate and channel configuration it was made
 * with, and whether it is recording.
 */
public final class Recorder {
    public final AudioRecord audioRecord;
    public final int sampleRate;
    public final int channelConfig;
    /**
     * volatile, so a change made on one thread is seen at once by code reading it on another,
     * without locking; it starts false.
     */
    public volatile boolean isRecording;

    public Recorder(AudioRecord audioRecord, int sampleRate, int channelConfig) {
        this.audioRecord = audioRecord;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
