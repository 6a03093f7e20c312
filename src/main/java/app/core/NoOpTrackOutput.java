/*
 * Accepts a track's output and keeps none of it: the format and the metadata are ignored.
 */
package app.core;

/**
 * A track output that drops everything it is given: the bytes of a sample are skipped, so the
 * reader moves on as if they had been taken.
 */
public final class NoOpTrackOutput implements Dispatcher5 {
    @Override
    public void setFormat(Format format) {
    }

    @Override
    public void appendData(int length, ByteArray data) {
        // Skipping moves the data's read position past the sample; without it the position would
        // stay on the sample's bytes.
        data.skipBytes(length);
    }

    @Override
    public void writeSampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
    }
}
