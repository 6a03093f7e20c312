/*
 * Seek map for a stream that cannot seek: it reports a fixed duration and answers every seek with
 * one position.
 */
package app.core;

/**
 * The seek map of a stream that can't seek: every seek goes back to the start position.
 */
public final class UnseekableSeekMap implements WrapperContext {
    public final long durationUs;
    public final long startPosition;

    public UnseekableSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /** The start of the stream, whatever the time asked for. */
    @Override
    public Interval getSeekPoints(long timeUs) {
        // Time 0 at startPosition serves as both ends of the interval, so a seek to 30 s lands
        // there too.
        SeekPosition start = new SeekPosition(0L, startPosition);
        return new Interval(start, start);
    }
}
