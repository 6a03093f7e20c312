/*
 * Holds a recording format as two values that the constructor sets once and that never change.
 */
package app.core;

/**
 * The format of an audio recording: its sample rate and channel mask (16 is mono).
 */
public final class AudioRecordConfig {
    public final int sampleRate;
    public final int channelMask;

    public AudioRecordConfig(int sampleRate, int channelMask) {
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
    }
}
