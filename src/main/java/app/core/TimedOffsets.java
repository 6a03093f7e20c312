/*
 * Immutable pairing of a timestamp with an int array of offsets, with the array stored as passed.
 */
package app.core;

public final class TimedOffsets {
    public final long timestamp;
    public final int[] offsets;

    public TimedOffsets(long timestamp, int[] offsets) {
        this.timestamp = timestamp;
        this.offsets = offsets;
    }
}
