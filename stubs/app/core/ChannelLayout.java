// Stand-in for the channel setting of the WAV recorder library, which no registry serves.
package app.core;

import android.media.AudioFormat;

/**
 * How many channels the recorder records: the input channel mask and the channel count.
 */
public enum ChannelLayout {
    MONO(AudioFormat.CHANNEL_IN_MONO, 1),
    STEREO(AudioFormat.CHANNEL_IN_STEREO, 2);

    public final int channelMask;
    public final int count;

    ChannelLayout(int channelMask, int count) {
        this.channelMask = channelMask;
        this.count = count;
    }
}
