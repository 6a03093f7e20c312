/*
 * A table of parallel arrays: positions[i] is where reading starts for the point that begins at
 * timesUs[i].
 */
package app.core;

/**
 * How to seek in a stream (the role of media3's IndexSeekMap): the stream's duration in
 * microseconds (-9223372036854775807 when unknown) and its seek points, each a byte position with
 * the time it starts at.
 */
public class SeekTable {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public SeekTable(long durationUs, long[] positions, long[] timesUs) {
        // Only the lengths are checked, and a mismatch such as 3 positions with 2 times fails
        // here. The arrays are kept as given, so later writes to them show through.
        if (positions.length != timesUs.length) {
            throw new IllegalArgumentException("positions and timesUs differ in length");
        }
        this.durationUs = durationUs;
        this.positions = positions;
        this.timesUs = timesUs;
    }
}
