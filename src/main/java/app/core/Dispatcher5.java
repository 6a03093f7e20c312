/*
 * A sink for one track's samples: callers set the format once, then stream each sample's bytes
 * through appendData or writeSampleData and close that sample with writeSampleMetadata.
 */
package app.core;

/**
 * Takes the samples of one track (the role of media3's TrackOutput): its format first, then the
 * bytes of each sample and the sample's metadata.
 */
public interface Dispatcher5 {
    void setFormat(Format format);

    /** Takes the next length bytes of the current sample from data. */
    void appendData(int length, ByteArray data);

    /**
     * Ends a sample: its time in microseconds, its buffer flags, its size, the number of bytes
     * written after it that belong to later samples, and its encryption data or null.
     */
    void writeSampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);

    /** The same as appendData, with the arguments in the other order; part is not used. */
    default void writeSampleData(ByteArray data, int length, int part) {
        // Implementations override only appendData, and this default swaps the arguments and
        // passes them on.
        appendData(length, data);
    }
}
