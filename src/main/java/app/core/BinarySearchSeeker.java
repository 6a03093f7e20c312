/*
 * Maps a time linearly onto the bytes between floor and ceiling. positionFor does the arithmetic,
 * and the anonymous seek map reports the result as one seek point. handlePendingSeek uses the
 * target stored by setSeekTargetUs and clears it, so each stored target is acted on once. A call
 * to setSeekTargetUs must therefore come first.
 */
package app.core;

/**
 * Seeks in a stream that has no index, between a floor and a ceiling byte position. The seek map
 * places a time at the byte position in the same proportion of the stream, on a frame boundary;
 * setSeekTargetUs asks for a seek, and handlePendingSeek moves the input there.
 */
public class BinarySearchSeeker {
    public final WrapperContext seekMap;
    public final long durationUs;
    public final long floorBytePosition;
    public final long ceilingBytePosition;
    public final long approxBytesPerFrame;
    public final int minimumSearchRange;
    /** The time of the seek asked for, or null when none is pending. */
    public Long pendingSeekOperation;

    protected BinarySearchSeeker(long durationUs, long floorBytePosition, long ceilingBytePosition,
            long approxBytesPerFrame, int minimumSearchRange) {
        this.durationUs = durationUs;
        this.floorBytePosition = floorBytePosition;
        this.ceilingBytePosition = ceilingBytePosition;
        this.approxBytesPerFrame = approxBytesPerFrame;
        this.minimumSearchRange = minimumSearchRange;
        // The map always reports itself seekable and returns the same point as both ends of the
        // interval, so a seek gets one exact position rather than a range.
        this.seekMap = new WrapperContext() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return BinarySearchSeeker.this.durationUs;
            }

            @Override
            public Interval getSeekPoints(long timeUs) {
                SeekPosition point = new SeekPosition(timeUs, positionFor(timeUs));
                return new Interval(point, point);
            }
        };
    }

    /** The byte position for a time: its share of the stream, rounded down to a frame boundary. */
    public long positionFor(long timeUs) {
        long range = ceilingBytePosition - floorBytePosition;
        // With no duration, or a range no wider than minimumSearchRange, there is nothing to
        // split, so every time maps to the floor.
        if (durationUs <= 0 || range <= minimumSearchRange) {
            return floorBytePosition;
        }
        // Clamping keeps negative or past-the-end times inside the stream.
        long clamped = Math.max(0L, Math.min(timeUs, durationUs));
        // Example: floor 1000, ceiling 11000, duration 10 s and time 2.5 s give range 10000 and
        // offset 2500. With 400 bytes per frame, the offset rounds down to 2400 and the result is
        // 3400.
        long offset = (long) ((double) range * clamped / durationUs);
        offset -= offset % approxBytesPerFrame;
        // Capping at range minus one frame keeps the position at least one frame before the
        // ceiling, even for the end time.
        return floorBytePosition + Math.min(offset, range - approxBytesPerFrame);
    }

    public void setSeekTargetUs(long timeUs) {
        pendingSeekOperation = timeUs;
    }

    /** 1 with the position set in positionHolder when the input must move, else 0. */
    public int handlePendingSeek(MediaInput input, PositionHolder positionHolder) {
        // Needs a pending target, because unboxing a null Long throws here.
        long target = positionFor(pendingSeekOperation);
        pendingSeekOperation = null;
        // Returns 0 without touching positionHolder when the input already sits at the target.
        if (input.getPosition() == target) {
            return 0;
        }
        positionHolder.position = target;
        return 1;
    }
}
