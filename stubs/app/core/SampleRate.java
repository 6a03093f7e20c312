// Stand-in for the sample rate setting of the WAV recorder library, which no registry serves.
package app.core;

/**
 * The recorder's sample rate; the name carries the rate in Hz.
 */
public enum SampleRate {
    HZ_8000(8000),
    HZ_16000(16000),
    HZ_22050(22050),
    HZ_44100(44100),
    HZ_48000(48000);

    public final int hz;

    SampleRate(int hz) {
        this.hz = hz;
    }
}
