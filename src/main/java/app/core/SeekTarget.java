/*
 * A value type for one seek target. START is the shared target at time 0 and byte 0.
 */
package app.core;

/** A point to seek to: a time and the byte position where it starts. */
public final class SeekTarget {
    /** The start of the media. */
    public static final SeekTarget START = new SeekTarget(0L, 0L);

    public final long timeUs;
    public final long position;

    public SeekTarget(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also turns away null.
        if (!(other instanceof SeekTarget)) {
            return false;
        }
        SeekTarget that = (SeekTarget) other;
        return timeUs == that.timeUs && position == that.position;
    }

    @Override
    public int hashCode() {
        // The mixing is done in long and then cut to int; for example, time 2 and position 5 give
        // 31*2+5=67.
        return (int) (31 * timeUs + position);
    }
}
