/*
 * One method receives the slice data[offset, offset + length) of a buffer together with its
 * timestamp in microseconds.
 */
package app.core;

/**
 * Writes the samples of one track type into an export.
 */
public interface TrackExporter {
    void writeSample(byte[] data, int offset, int length, long timeUs);
}
