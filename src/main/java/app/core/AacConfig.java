/*
 * Holds the three values that describe an AAC stream; the constructor sets them once and they stay
 * fixed.
 */
package app.core;

/**
 * The configuration of an AAC stream: its codec string, sample rate and channel count.
 */
public final class AacConfig {
    public final String codecs;
    /**
     * The sample rate in hertz, as the name's suffix says.
     */
    public final int sampleRateHz;
    public final int channelCount;

    public AacConfig(String codecs, int sampleRateHz, int channelCount) {
        this.codecs = codecs;
        this.sampleRateHz = sampleRateHz;
        this.channelCount = channelCount;
    }
}
