/*
 * Holds the mutable state an EBML element parser fills while walking a Matroska or WebM file:
 * tracks by number, seek-head and cue positions, and the fields of the block being read. The
 * element handlers check their context with checkInTrackEntry and checkInCues and read small
 * payloads through readScratch. Once the segment's scale is known, they convert timecodes with
 * scaleTimecode, then pass each sample through writeSampleData and commitSample.
 */
package app.core;

import android.util.SparseArray;

import androidx.media3.common.C;
import java.io.IOException;

/**
 * The state of a Matroska/WebM reader that Dispatcher3's element handlers fill: the tracks, the
 * block being read, the cues and the segment. Samples are counted and skipped; no decoder takes
 * them here.
 */
public class MatroskaReader {
    /** Receives the seek map once the cues or the segment length are known. */
    public interface Output {
        void seekMap(SeekSource seekMap);
    }

    public Output output;
    public final VarintDecoder varintReader = new VarintDecoder();
    public final SparseArray tracks = new SparseArray();
    public final ParsableBytes seekEntryIdBytes = new ParsableBytes(4);
    public final ParsableBytes scratch = new ParsableBytes(4);
    public final ParsableBytes blockAdditionalData = new ParsableBytes();
    public boolean isWebm;
    /**
     * Stays TIME_UNSET until a handler sets it; until then scaleTimecode throws.
     */
    public long timecodeScale = C.TIME_UNSET;
    public long durationUs = C.TIME_UNSET;
    /**
     * -1 marks a position or size that has not been read yet; the cue and seek-entry fields below
     * use the same marker.
     */
    public long segmentContentPosition = -1L;
    public long segmentContentSize = -1L;
    public long cuesContentPosition = -1L;
    public boolean cuesStarted;
    public boolean seekForCues;
    public boolean seekForCuesEnabled = true;
    public boolean seekMapSent;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1L;
    public TrackEntry currentTrack;
    public long cueTimeUs = -1L;
    public int cueTrack = -1;
    public long cueClusterPosition = -1L;
    public long cueRelativePosition = -1L;
    public long clusterTimecodeUs = C.TIME_UNSET;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public long blockDurationUs;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockSampleIndex;
    public long blockTimeUs;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean hasReferenceBlock;
    public long discardPaddingNs;
    public int samplesCommitted;
    public long lastSampleTimeUs = C.TIME_UNSET;

    /** Fails when the element is read outside a TrackEntry. */
    public void checkInTrackEntry(int id) throws MediaFormatException {
        if (currentTrack == null) {
            // The element id goes into the message, so the failure names the element that was out
            // of place.
            throw MediaFormatException.malformed(null, "Element " + id + " must be in a TrackEntry");
        }
    }

    /** Fails when the element is read outside the Cues. */
    public void checkInCues(int id) throws MediaFormatException {
        if (!cuesStarted) {
            throw MediaFormatException.malformed(null, "Element " + id + " must be in a Cues");
        }
    }

    /** Fills scratch up to the given length from the input. */
    public void readScratch(MediaInput input, int requiredLength) throws IOException {
        // scratch.limit counts the bytes already read, so a repeated call with the same length
        // reads nothing, and a longer length reads only the missing tail.
        if (scratch.limit >= requiredLength) {
            return;
        }
        if (scratch.data.length < requiredLength) {
            // Grows to at least double the old size, so repeated growth stays cheap, and copies
            // the bytes already read.
            byte[] grown = new byte[Math.max(scratch.data.length * 2, requiredLength)];
            System.arraycopy(scratch.data, 0, grown, 0, scratch.limit);
            scratch.data = grown;
        }
        // Reads into the gap after the current limit, so the bytes already in scratch stay in
        // place.
        input.readFully(scratch.data, scratch.limit, requiredLength - scratch.limit);
        scratch.setLimit(requiredLength);
    }

    /** A timecode in the segment's scale, in microseconds. */
    public long scaleTimecode(long unscaledTimecode) throws MediaFormatException {
        if (timecodeScale == C.TIME_UNSET) {
            throw MediaFormatException.malformed(null, "Can't scale timecode prior to timecodeScale being set.");
        }
        // The scale is in nanoseconds per tick, so dividing by 1000 gives microseconds: 1000 ticks
        // at 1,000,000 give 1,000,000 us. Multiplying first keeps precision, but a very large
        // product overflows long.
        return unscaledTimecode * timecodeScale / 1000L;
    }

    /** Takes the sample's bytes off the input; returns how many were taken. */
    public int writeSampleData(MediaInput input, TrackEntry track, int size, boolean isBlockGroup) throws IOException {
        // The whole size is skipped and reported, so the caller sees the sample as consumed in one
        // call.
        input.skipFully(size);
        return size;
    }

    /** Counts a sample of the track as complete. */
    public void commitSample(TrackEntry track, long timeUs, int flags, int size, int offset) {
        // Each commit adds one to the count and overwrites the last time, so lastSampleTimeUs
        // follows the latest commit rather than the largest time.
        samplesCommitted++;
        lastSampleTimeUs = timeUs;
    }
}
