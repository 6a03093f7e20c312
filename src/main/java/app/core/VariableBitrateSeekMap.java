/*
 * Maps time to byte offsets for data split into fixed-size blocks of header.stride bytes starting
 * at dataStart. Block i starts at i times bitrate times 1,000,000 divided by header.height
 * microseconds, rounded down. getSeekPoints returns the block at or before the requested time;
 * when that block starts earlier and is not the last one, the next block is returned as well.
 */
package app.core;

import java.math.RoundingMode;

public final class VariableBitrateSeekMap implements WrapperContext {
    public final RawImageData header;
    public final int bitrate;
    public final long dataStart;
    public final long blockCount;
    public final long durationUs;

    public VariableBitrateSeekMap(RawImageData header, int bitrate, long dataStart, long dataEnd) {
        this.header = header;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops any trailing partial block; for example, 4001 bytes with stride 4
        // give 1000 blocks.
        this.blockCount = (dataEnd - dataStart) / header.stride;
        this.durationUs = blockIndexToTimeUs(this.blockCount);
    }

    public long blockIndexToTimeUs(long blockIndex) {
        return DebugTags.scaleLargeValue(blockIndex * ((long) this.bitrate), 1000000L, (long) this.header.height, RoundingMode.DOWN);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public Interval getSeekPoints(long timeUs) {
        // With bitrate 1152, height 44100 and timeUs 30000, the index is 1, which starts at 26122
        // µs. That is earlier than the target, so block 2 at 52244 µs becomes the second point.
        // The index is clamped to the range 0 to blockCount - 1.
        long blockIndex = Math.max(0L, Math.min((timeUs * ((long) this.header.height)) / (1000000 * ((long) this.bitrate)), this.blockCount - 1L));
        long dataSize = this.header.stride;
        long blockTime = blockIndexToTimeUs(blockIndex);
        IntervalPoint start = new IntervalPoint(blockTime, this.dataStart + (blockIndex * dataSize));
        if (blockTime >= timeUs || blockIndex == this.blockCount - 1L) {
            return new Interval(start, start);
        }
        long nextIndex = blockIndex + 1L;
        return new Interval(start, new IntervalPoint(blockIndexToTimeUs(nextIndex), this.dataStart + (nextIndex * dataSize)));
    }
}
