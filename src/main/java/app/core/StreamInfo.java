/*
 * Carries a FLAC stream's sample rate, sample count and optional seek table, and works out the
 * duration from the first two.
 */
package app.core;

/**
 * The stream facts of a FLAC file that seeking needs: its sample rate, its sample count and its
 * seek table.
 */
public final class StreamInfo {

    public final int sampleRate;
    public final long totalSamples;
    /** The seek table, or null when the file has none. */
    public final Object seekTable;

    public StreamInfo(int sampleRate, long totalSamples, Object seekTable) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
    }

    /** The duration in microseconds, or 0 when the sample count or rate is unknown. */
    public long getDurationUs() {
        // Multiplying before dividing keeps sub-second precision: 22050 samples at 44100 Hz give
        // 500000 µs, and 441000 samples give 10000000.
        return totalSamples == 0 || sampleRate == 0 ? 0 : totalSamples * 1000000L / sampleRate;
    }
}
