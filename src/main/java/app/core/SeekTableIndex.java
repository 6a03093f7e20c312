/*
 * Seek index for one stream. The constructor derives the chunk id, duration and time unit from a
 * stream header, and getSeekPoints maps a time to the indexed entries that bracket it. Each entry
 * pairs a unit count in sampleIndices with a value in timesUs, and an entry's time is its count
 * times durationUs / timescale. With no entries, it falls back to one point at time 0 with
 * lastPositionUs.
 */
package app.core;

import java.math.RoundingMode;

public final class SeekTableIndex {
    public final int format;
    public final OutputTrack output;
    public final StreamHeaderChunk sapHeader;
    public int seekIndexSize;
    public int sampleIndex;
    public int chunkIndex;
    public long lastPositionUs = -1;
    public long[] timesUs = new long[512];
    public int[] sampleIndices = new int[512];
    public final long durationUs;
    public final int sampleRate;
    public int entryCount;
    public int byteOffset;
    public int timescale;

    public SeekTableIndex(int i, StreamHeaderChunk header, OutputTrack outputTrack) {
        int trackType;
        int chunkBase;
        int length = header.length;
        this.sapHeader = header;
        int type = header.getTrackType();
        if (type == 1) {
            trackType = 1;
        } else if (type != 2) {
            trackType = 0;
        } else {
            trackType = 2;
        }
        boolean isVideo = true;
        // Only header types 1 and 2 are accepted; any other type fails this check.
        ArgChecks.checkArgument(trackType != 0);
        if (trackType == 2) {
            chunkBase = 1667497984;
        } else {
            chunkBase = 1651965952;
        }
        // Two ASCII digits of the stream number in the low bytes of the chunk id
        int digits = ((i / 10) + 48) | (((i % 10) + 48) << 8);
        // Example: stream 12 gives digits 49 | (50 << 8) = 12849, which is ORed into the base
        // chosen by type; only streams 0 to 99 fit in two digits.
        this.format = chunkBase | digits;
        this.durationUs = DebugTags.scaleLargeValue(length, header.scale * 1000000L, header.rate, RoundingMode.DOWN);
        this.output = outputTrack;
        if (trackType != 2) {
            isVideo = false;
        }
        // Only video streams get a second id built from the same digits; all other streams store
        // -1.
        this.sampleRate = isVideo ? 0x62640000 | digits : -1;
        this.timescale = length;
    }

    public final SeekPosition getSeekPointAt(int i) {
        // durationUs / timescale is divided first, so any remainder is dropped before the
        // multiply: 10,000,000 over 250 gives 40,000 per unit, and an entry of 25 gives 1,000,000.
        return new SeekPosition(this.durationUs * 1 / ((long) this.timescale) * ((long) this.sampleIndices[i]), this.timesUs[i]);
    }

    public final Interval getSeekPoints(long j) {
        int i = this.seekIndexSize;
        if (i != 0) {
            long j2 = this.durationUs;
            // Converts the requested time into the same units: at 40,000 per unit, 1,000,000
            // becomes 25, and any fraction is truncated.
            int i2 = (int) (j / ((((long) 1) * j2) / ((long) this.timescale)));
            int[] iArr = this.sampleIndices;
            int p = DebugTags.binarySearchFloor(iArr, i2, true, true);
            // An exact match returns a single point; otherwise the entry at p and the one after it
            // bracket the target.
            if (iArr[p] == i2) {
                SeekPosition seekPointAt = getSeekPointAt(p);
                return new Interval(seekPointAt, seekPointAt);
            }
            SeekPosition seekPointAt2 = getSeekPointAt(p);
            int i3 = p + 1;
            if (i3 < this.timesUs.length) {
                return new Interval(seekPointAt2, getSeekPointAt(i3));
            }
            return new Interval(seekPointAt2, seekPointAt2);
        }
        SeekPosition start = new SeekPosition(0, this.lastPositionUs);
        return new Interval(start, start);
    }
}
