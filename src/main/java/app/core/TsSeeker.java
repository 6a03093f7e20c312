/*
 * Binary-search seeker for a transport stream. The superclass gets the duration, the byte range to
 * search, the rough bytes per frame and the smallest range worth splitting. This class keeps the
 * packet reader, the timestamp source and the ceiling time.
 */
package app.core;

/**
 * The seeker of a transport stream: packets of 188 bytes, searched between the start and the end
 * of the stream, with the reader of the packets and the source of their PCR timestamps.
 */
public final class TsSeeker extends BinarySearchSeeker {
    public final TsSeekPacketReader packetReader;
    public final TsSeekTimestampSource timestampSource;
    public final long ceilingTimePosition;

    public TsSeeker(TsSeekPacketReader packetReader, TsSeekTimestampSource timestampSource, long durationUs,
            long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame,
            int minimumSearchRange) {
        super(durationUs, floorBytePosition, ceilingBytePosition, approxBytesPerFrame, minimumSearchRange);
        this.packetReader = packetReader;
        this.timestampSource = timestampSource;
        this.ceilingTimePosition = ceilingTimePosition;
    }
}
