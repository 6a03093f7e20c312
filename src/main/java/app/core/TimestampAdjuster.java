/*
 * Converts raw stream times into timeline times: the first sample fixes an offset, and every later
 * sample gets that same offset added. The two 90 kHz entry points first choose which 33-bit wrap a
 * timestamp belongs to, then turn ticks into microseconds. adjustSampleTimestamp then records the
 * last raw time, which guides the next wrap choice, and reset clears both the offset and that
 * history.
 */
package app.core;

import androidx.media3.common.C;

/**
 * Places the timestamps of a stream on its timeline: the first sample lands on
 * firstSampleTimestampUs and the others keep their distance to it. Transport stream timestamps
 * are 33-bit counts of a 90 kHz clock that wrap round; they are unwrapped against the timestamp
 * seen last. An unset time is Long.MIN_VALUE + 1.
 */
public final class TimestampAdjuster {
    private static final long TIME_UNSET = C.TIME_UNSET;
    /** The number of 90 kHz ticks after which a 33-bit timestamp wraps round. */
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    private long firstSampleTimestampUs;
    private long timestampOffsetUs = TIME_UNSET;
    private long lastUnadjustedTimestampUs = TIME_UNSET;

    public TimestampAdjuster() {
        this.firstSampleTimestampUs = 0L;
    }

    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    /** What is added to a stream time to place it on the timeline; unset before the first sample. */
    public long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }

    /** Starts again with a new time for the first sample. */
    public void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.timestampOffsetUs = TIME_UNSET;
        this.lastUnadjustedTimestampUs = TIME_UNSET;
    }

    /** Places a 90 kHz timestamp, unwrapped to the wrap closest to the timestamp seen last. */
    public long adjustTsTimestamp(long pts90Khz) {
        if (pts90Khz == TIME_UNSET) {
            return TIME_UNSET;
        }
        // The first timestamp after a reset is taken as it is, with no wrap added.
        if (lastUnadjustedTimestampUs != TIME_UNSET) {
            long lastPts = usToPts(lastUnadjustedTimestampUs);
            // Rounds to the nearest wrap of the last timestamp, then tries one wrap below and this
            // one. Example: a last value of 8,589,934,000 ticks and a new value of 100 give
            // wrapCount 1 and candidates 100 and 8,589,934,692. The latter is only 692 ticks away,
            // so it wins.
            long wrapCount = (lastPts + MAX_PTS_PLUS_ONE / 2) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + MAX_PTS_PLUS_ONE * (wrapCount - 1);
            long ptsWrapAbove = pts90Khz + MAX_PTS_PLUS_ONE * wrapCount;
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTimestamp(ptsToUs(pts90Khz));
    }

    /** Places a 90 kHz timestamp that comes at or after the timestamp seen last. */
    public long adjustTsTimestampAfterPrevious(long pts90Khz) {
        if (pts90Khz == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastUnadjustedTimestampUs != TIME_UNSET) {
            long lastPts = usToPts(lastUnadjustedTimestampUs);
            // Picks the wrap that puts the result at or after the last timestamp. Example: with a
            // last value of 8,589,934,000, a new value of 100 falls below it, so one more wrap
            // makes 8,589,934,692.
            long wrapCount = lastPts / MAX_PTS_PLUS_ONE;
            long ptsSameWrap = pts90Khz + MAX_PTS_PLUS_ONE * wrapCount;
            pts90Khz = ptsSameWrap >= lastPts ? ptsSameWrap : ptsSameWrap + MAX_PTS_PLUS_ONE;
        }
        return adjustSampleTimestamp(ptsToUs(pts90Khz));
    }

    private long adjustSampleTimestamp(long timeUs) {
        if (timestampOffsetUs == TIME_UNSET) {
            // Set only once per reset. Example: with firstSampleTimestampUs 0 and a first time of
            // 1,000,000, the offset is -1,000,000, so a later 1,500,000 maps to 500,000.
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    private static long ptsToUs(long pts) {
        // 90,000 ticks become 1,000,000 us, and the integer division rounds down.
        return pts * 1_000_000L / 90_000L;
    }

    private static long usToPts(long us) {
        return us * 90_000L / 1_000_000L;
    }
}
