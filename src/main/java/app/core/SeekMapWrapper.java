/*
 * Answers seek queries in one of three ways chosen by type, with source cast to a different class
 * for each. Type 0 asks every track of a multi-track seeker and keeps the earliest position. Type
 * 1 looks up a sample-based seek table. Any other type returns one fixed pair of targets, which
 * the last two constructors build. Every type reports not live, and only types 0 and 1 report
 * seekable.
 */
package app.core;

/**
 * Seek map wrapper.
 */
public class SeekMapWrapper implements SeekSource {

    public final Object source;
    /**
     * Returned as the duration for types other than 1; for type 1 it is instead added to every
     * table offset as a base position.
     */
    public final long durationUs;
    public int type;

    public SeekMapWrapper(Object source, long durationUs, int type) {
        this.type = type;
        this.source = source;
        this.durationUs = durationUs;
    }

    /**
     * Seek map wrapper.
     *
     * @param durationUs The duration in microseconds
     * @param positionUs The position in microseconds
     */
    public SeekMapWrapper(long durationUs, long positionUs) {
        this.type = 2;
        this.durationUs = durationUs;
        // A zero position reuses SeekTarget.START; otherwise the target pairs time 0 with the
        // given position, and both points are the same object.
        SeekTarget seekPoint = positionUs == 0L ? SeekTarget.START : new SeekTarget(0L, positionUs);
        this.source = new SeekTargets(seekPoint, seekPoint);
    }

    /**
     * Seek map wrapper.
     *
     * @param durationUs The duration in microseconds
     */
    public SeekMapWrapper(long durationUs) {
        this(durationUs, 0L);
    }

    @Override
    public final boolean isSeekable() {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isLive() {
        switch (this.type) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final SeekTargets getSeekPoints(long timeUs) {
        SeekTargets result;
        switch (this.type) {
            case 0:
                MultiTrackSeeker multiSeeker;
                multiSeeker = (MultiTrackSeeker) this.source;
                // Starts from track 0, so at least one track is required; a later track replaces
                // it only with a strictly smaller first position, so ties keep the earlier track.
                result = multiSeeker.tracks[0].seekTargetsAt(timeUs);

                for (int index = 1; index < multiSeeker.tracks.length; ++index) {
                    SeekTargets points = multiSeeker.tracks[index].seekTargetsAt(timeUs);
                    if (points.first.position < result.first.position) {
                        result = points;
                    }
                }

                return result;
            case 1:
                Mapper2 seekTable;
                int entryIndex;
                long tableTimeUs;
                long tablePositionUs;
                long seekTimeUs;
                SeekTarget firstSeekPoint;
                SeekTarget secondSeekPoint;
                StreamInfo mp4Seeker;
                mp4Seeker = (StreamInfo) this.source;
                seekTable = (Mapper2) mp4Seeker.seekTable;
                // Only dereferences the table, so a null table fails here.
                seekTable.getClass();
                long[] timesUs;
                long[] offsets;
                timesUs = (long[]) seekTable.x;
                offsets = (long[]) seekTable.y;
                // Converts time to a sample index clamped to the stream's samples, so the table
                // values are treated as sample counts. For example, 44100 Hz and 500000 us give
                // sample 22050.
                entryIndex = MathHelpers.floorIndex(timesUs, MathHelpers.clamp(mp4Seeker.sampleRate * timeUs / 1000000L, 0L, mp4Seeker.totalSamples - 1L), false);
                // Index -1 means no usable entry and falls back to sample 0 and offset 0.
                tableTimeUs = entryIndex == -1 ? 0L : timesUs[entryIndex];
                tablePositionUs = entryIndex == -1 ? 0L : offsets[entryIndex];
                seekTimeUs = tableTimeUs * 1000000L / (long) mp4Seeker.sampleRate;
                firstSeekPoint = new SeekTarget(seekTimeUs, tablePositionUs + this.durationUs);

                // A second point from the next entry is added only when the found time is not
                // exact and a next entry exists; otherwise both points are the same.
                if (seekTimeUs != timeUs && entryIndex != timesUs.length - 1) {
                    tableTimeUs = timesUs[entryIndex + 1];
                    tablePositionUs = offsets[entryIndex + 1];
                    secondSeekPoint = new SeekTarget(tableTimeUs * 1000000L / (long) mp4Seeker.sampleRate, tablePositionUs + this.durationUs);
                    result = new SeekTargets(firstSeekPoint, secondSeekPoint);
                } else {
                    return new SeekTargets(firstSeekPoint, firstSeekPoint);
                }

                return result;
            default:
                SeekTargets fixedPoints;
                fixedPoints = (SeekTargets) this.source;
                return fixedPoints;
        }
    }

    @Override
    public final long getDurationUs() {
        switch (this.type) {
            case 0:
                return this.durationUs;
            case 1:
                StreamInfo mp4Seeker;
                mp4Seeker = (StreamInfo) this.source;
                return mp4Seeker.getDurationUs();
            default:
                return this.durationUs;
        }
    }
}
