/*
 * Demultiplexes an MPEG transport stream of 188-byte packets and hands each packet's payload to
 * the reader registered for its PID, starting with a PAT reader on PID 0. sniff aligns the input
 * on five consecutive sync bytes; read then works in steps, returning 0 to be called again, 1
 * after storing a new position in positionHolder, or -1 at end of input. With seeking set and a
 * known length, read first finds the stream duration from the first and last PCR, then publishes a
 * binary-search or unseekable seek map before ordinary packet parsing. seek resets timestamps,
 * buffering, continuity counters and every payload reader.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.media3.common.C;
import androidx.media3.extractor.TrackOutput;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {
    public final TimestampAdjuster timeline;
    public final TrackOutput legacyTrackOutput;
    public final ParsableByteArray tsBuffer;
    public final SparseBooleanArray notifiedPids;
    public final SparseIntArray continuityCounters;
    public final TimestampState scanner;
    public final List timestampAdjusters;

    public ExtractorOutput extractorOutput;
    public TsSeeker tsSeeker;
    public final SparseArray payloadReaders;
    public final SparseBooleanArray seenPids;
    public boolean seeking;
    public int timestampPid;
    public boolean pendingSeek;
    public boolean outputCreated;

    public TsExtractor(TimestampAdjuster timestampAdjuster,
                       TimestampAdjuster timestampAdjuster1, TrackOutput trackOutput) {
        legacyTrackOutput = trackOutput;
        timeline = timestampAdjuster;
        timestampAdjusters = Collections.singletonList(timestampAdjuster1);
        // Holds 50 packets (9400 = 50 × 188); read compacts it whenever less than one packet of
        // room is left at the end.
        tsBuffer = new ParsableByteArray(0, new byte[9400]);
        seenPids = new SparseBooleanArray();
        notifiedPids = new SparseBooleanArray();
        payloadReaders = new SparseArray<>();
        continuityCounters = new SparseIntArray();
        scanner = new TimestampState(1);
        extractorOutput = ExtractorOutput.PLACEHOLDER;
        // Stays -1 until a PCR PID is chosen; the duration steps call scanner.initialize at once
        // while it is not positive.
        timestampPid = -1;
        seenPids.clear();
        payloadReaders.clear();
        SparseArray localPayloadReaders = new SparseArray<>();
        int size = localPayloadReaders.size();
        for (int i = 0; i < size; i++) {
            payloadReaders.put(localPayloadReaders.keyAt(i), (TsPayloadReader) localPayloadReaders.valueAt(i));
        }
        // PID 0 carries the program association table in MPEG-TS, so its reader is the only one
        // registered at construction.
        payloadReaders.put(0, new PatReader(new SectionReaderFactory(this)));
    }

    @Override
    public final void init(ExtractorOutput output) {
        // Output goes through an adapter that also holds the timeline adjuster.
        this.extractorOutput = new ExtractorOutputAdapter(output, timeline);
    }

    @Override
    public final boolean sniff(MediaInput extractorInput) throws IOException {
        byte[] buffer = this.tsBuffer.data;

        // Peek the first five packets and search for an offset where each of them starts with the sync byte (0x47)
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        // 940 bytes is five packets; with sync at offset 3, bytes 3, 191, 379, 567 and 755 must
        // all be 0x47, and 3 bytes are then skipped so reading starts on a packet.
        defaultExtractorInput.peekFully(buffer, 0, 940, false);
        for (int i = 0; i < 188; i++) {
            boolean foundSync = true;
            for (int j = 0; j < 5; j++) {
                if (buffer[i + j * 188] != 71) {
                    foundSync = false;
                    break;
                }
            }
            if (foundSync) {
                defaultExtractorInput.skipFully(i, false);
                return true;
            }
        }
        // No offset within the first packet gave five aligned sync bytes.
        return false;
    }

    @Override
    public final List getTracks() {
        UnmodifiableIterator emptyIterator = ImmutableList.of().iterator();
        return EmptyList.INSTANCE;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(MediaInput extractorInput,
                    PositionHolder positionHolder) throws IOException {
        // -1 means unknown length, which disables the duration search below.
        long inputLength = ((DefaultExtractorInput) extractorInput).length;
        if (this.seeking) {
            long lastPcr = C.TIME_UNSET;
            TimestampState scanner = this.scanner;
            // Each duration step returns after one action, and read is re-entered while
            // scanner.hasKeyframe stays false.
            if (inputLength != -1L && !scanner.hasKeyframe) {
                // The duration is the distance between the first and the last PCR of the stream.
                int pcrPid = this.timestampPid;
                ParsableByteArray packetBuffer = scanner.sampleBuffer;
                if (pcrPid <= 0) {
                    scanner.initialize(extractorInput);
                    return 0;
                }
                if (!scanner.hasDuration) {
                    DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                    long length = input.length;
                    // Searches at most the last 112800 bytes (600 packets); for a 1,000,000-byte
                    // input that is from 887200 to the end.
                    int bytesToSearch = (int) Math.min(112800L, length);
                    long searchStartPosition = length - bytesToSearch;
                    if (input.position != searchStartPosition) {
                        // Returning 1 asks the caller to reposition the input here and call read
                        // again.
                        positionHolder.position = searchStartPosition;
                        return 1;
                    }
                    packetBuffer.reset(bytesToSearch);
                    input.peekPosition = 0;
                    input.peekFully(packetBuffer.data, 0, bytesToSearch, false);
                    int searchStart = packetBuffer.position;
                    int searchEnd = packetBuffer.limit;
                    // Starts at the last full packet in the window and moves back one byte at a
                    // time.
                    int searchPosition = searchEnd - 188;
                    // Search backwards for a packet surrounded by sync bytes that carries a PCR.
                    search:
                    while (searchPosition >= searchStart) {
                        byte[] data = packetBuffer.data;
                        int offset = -4;
                        int consecutiveSyncBytes = 0;
                        while (true) {
                            if (offset <= 4) {
                                // Checks nine positions 188 bytes apart, from four packets before
                                // to four after the candidate; five consecutive sync bytes are
                                // required, and a miss resets the run.
                                int syncPosition = offset * 188 + searchPosition;
                                if (syncPosition < searchStart || syncPosition >= searchEnd || data[syncPosition] != 71) {
                                    consecutiveSyncBytes = 0;
                                    offset++;
                                    continue;
                                }
                                if (++consecutiveSyncBytes != 5) {
                                    offset++;
                                    continue;
                                }
                                // Only after five aligned sync bytes is the candidate packet read
                                // for a PCR on pcrPid; if it has none, the next byte back is
                                // tried.
                                long pcrValue = TsUtil.readPcrFromPacket(packetBuffer, searchPosition, pcrPid);
                                if (pcrValue != C.TIME_UNSET) {
                                    lastPcr = pcrValue;
                                    break;
                                }
                            }
                            searchPosition--;
                            continue search;
                        }
                        break;
                    }
                    // If no packet in the window has a PCR, lastPts stays TIME_UNSET and the next
                    // step ends the search.
                    scanner.lastPts = lastPcr;
                    scanner.hasDuration = true;
                    return 0;
                }
                if (scanner.lastPts == C.TIME_UNSET) {
                    scanner.initialize(extractorInput);
                    return 0;
                }
                if (!scanner.hasTimestamp) {
                    DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                    int bytesToSearch = (int) Math.min(112800L, input.length);
                    // The first PCR is searched in the first 112800 bytes, so the input must be at
                    // position 0.
                    if (input.position != 0L) {
                        positionHolder.position = 0L;
                        return 1;
                    }
                    packetBuffer.reset(bytesToSearch);
                    input.peekPosition = 0;
                    input.peekFully(packetBuffer.data, 0, bytesToSearch, false);
                    int searchPosition = packetBuffer.position;
                    int searchEnd = packetBuffer.limit;
                    long firstPcr;
                    while (true) {
                        if (searchPosition >= searchEnd) {
                            firstPcr = C.TIME_UNSET;
                            break;
                        }
                        // Scans forward byte by byte, trying a PCR read at every 0x47 byte without
                        // checking neighbouring packets.
                        if (packetBuffer.data[searchPosition] == 71) {
                            firstPcr = TsUtil.readPcrFromPacket(packetBuffer, searchPosition, pcrPid);
                            if (firstPcr != C.TIME_UNSET) {
                                break;
                            }
                        }
                        searchPosition++;
                    }
                    scanner.startTime = firstPcr;
                    scanner.hasTimestamp = true;
                    return 0;
                }
                long firstPcrValue = scanner.startTime;
                if (firstPcrValue == C.TIME_UNSET) {
                    scanner.initialize(extractorInput);
                    return 0;
                }
                TimestampAdjuster pcrTimestampAdjuster = scanner.scratchReader;
                long firstPcrUs = pcrTimestampAdjuster.adjustTsTimestamp(firstPcrValue);
                // Duration is the converted last PCR minus the converted first PCR; the first is
                // converted before the last.
                scanner.endTime = pcrTimestampAdjuster.adjustTsTimestampAfterPrevious(scanner.lastPts) - firstPcrUs;
                scanner.initialize(extractorInput);
                return 0;
            }

            // The seek map is published once, on the first read after the duration search ends.
            if (!outputCreated) {
                outputCreated = true;
                long streamDurationUs = scanner.endTime;
                if (streamDurationUs != C.TIME_UNSET) {
                    TimestampAdjuster pcrTimestampAdjuster = scanner.scratchReader;
                    int pcrPid = timestampPid;
                    TsSeekPacketReader seekPacketReader = new TsSeekPacketReader(4);
                    TsSeekTimestampSource topLevelPtsTimestampSource = new TsSeekTimestampSource(pcrPid, pcrTimestampAdjuster);
                    // Passes the duration, the input length and the packet size 188; 940 is five
                    // packets.
                    TsSeeker main = new TsSeeker(seekPacketReader, topLevelPtsTimestampSource, streamDurationUs, streamDurationUs + 1L, 0L, inputLength, 188L, 940);
                    this.tsSeeker = main;
                    this.extractorOutput.seekMap(main.seekMap);
                } else {
                    this.extractorOutput.seekMap(new UnseekableSeekMap(streamDurationUs, 0L));
                }
            }

            // pendingSeek restarts parsing from position 0 with every reader reset.
            if (this.pendingSeek) {
                this.pendingSeek = false;
                seek(0L, 0L);
                if (((DefaultExtractorInput) extractorInput).position != 0L) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }

            BinarySearchSeeker tsSeeker = this.tsSeeker;
            if (tsSeeker != null && tsSeeker.pendingSeekOperation != null) {
                // While a binary seek is in progress, the seeker drives the input instead of
                // packet parsing.
                return tsSeeker.handlePendingSeek(extractorInput, positionHolder);
            }
        }

        byte[] data = tsBuffer.data;
        // Compaction: for example position 9300 with limit 9400 copies the 100 unread bytes to the
        // front so the next read can fill the rest.
        if (9400 - tsBuffer.position < 188) {
            int bytesLeft = tsBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, tsBuffer.position, data, 0, bytesLeft);
            }
            tsBuffer.reset(bytesLeft, data);
        }
        // Read more data until we have at least one packet
        while (tsBuffer.bytesLeft() < 188) {
            int limit = tsBuffer.limit;
            int read = ((DefaultExtractorInput) extractorInput).read(data, limit, 9400 - limit);
            if (read == -1) {
                // End of input: let readers waiting for an unbounded payload finish it.
                for (int trackIndex = 0; trackIndex < payloadReaders.size(); trackIndex++) {
                    TsPayloadReader payloadReader = (TsPayloadReader) payloadReaders.valueAt(trackIndex);
                    if (payloadReader instanceof PsiReader) {
                        PsiReader psiReader = (PsiReader) payloadReader;
                        // Flag 1 is the same payload-unit-start flag read sets for new packets,
                        // here passed with an empty buffer.
                        if (psiReader.state == 3 && psiReader.payloadSize == -1) {
                            psiReader.consume(1, new ParsableByteArray());
                        }
                    }
                }
                return -1;
            }
            tsBuffer.setLimit(limit + read);
        }

        int positionInBuffer = tsBuffer.position;
        int bufferLimit = tsBuffer.limit;
        byte[] data1 = tsBuffer.data;
        // Bytes before the next 0x47 are dropped to regain packet alignment.
        while (positionInBuffer < bufferLimit && data1[positionInBuffer] != 71) {
            positionInBuffer++;
        }

        tsBuffer.setPosition(positionInBuffer);
        int endOfPacket = positionInBuffer + 188;
        if (endOfPacket > bufferLimit) {
            // An incomplete packet stays in the buffer, starting at its sync byte, until more data
            // is read.
            return 0;
        }

        int tsPacketHeader = tsBuffer.readInt();
        // Bit 0x800000 is the transport error indicator; damaged packets are skipped whole.
        if ((tsPacketHeader & 0x800000) != 0) {
            tsBuffer.setPosition(endOfPacket);
            return 0;
        }

        boolean payloadUnitStartIndicator = (tsPacketHeader & 0x400000) != 0;
        int flags = 0;
        if (payloadUnitStartIndicator) {
            // Flag 1 passes the payload unit start indicator to the reader.
            flags |= 1;
        }

        boolean adaptationFieldExists = (tsPacketHeader & 0x20) != 0;
        // The 13-bit PID sits in bits 8 to 20; a header 0x47010010 gives PID 0x100 (256).
        int pid = (tsPacketHeader >> 8) & 0x1fff;
        // Packets without payload (bit 0x10 clear) or for an unregistered PID are skipped.
        TsPayloadReader payloadReader =
                ((tsPacketHeader & 0x10) != 0)
                        ? (TsPayloadReader) payloadReaders.get(pid)
                        : null;

        if (payloadReader == null) {
            tsBuffer.setPosition(endOfPacket);
            return 0;
        }

        int discontinuityCounter = tsPacketHeader & 0xf;
        // For an unseen PID the default is the counter minus 1, so its first packet counts as in
        // sequence.
        int lastContinuityCounter = continuityCounters.get(pid, discontinuityCounter - 1);
        continuityCounters.put(pid, discontinuityCounter);
        // Counters run modulo 16, so after 15 the next expected value is 0; an equal value is a
        // duplicate, and any other jump resets the reader.
        if (lastContinuityCounter == discontinuityCounter) {
            // Duplicate packet found.
            tsBuffer.setPosition(endOfPacket);
            return 0;
        } else if (discontinuityCounter != ((lastContinuityCounter + 1) & 0xf)) {
            // Discontinuity found.
            payloadReader.seek();
        }

        if (adaptationFieldExists) {
            int adaptationFieldLength = tsBuffer.readUnsignedByte();
            int adaptationFieldFlags = tsBuffer.readUnsignedByte();
            // Flag 2 reports the random access indicator, bit 0x40 of the adaptation field flags.
            flags |= (adaptationFieldFlags & 0x40) != 0 ? 2 : 0;
            // The flags byte already counts toward adaptationFieldLength, hence skipping one byte
            // less.
            tsBuffer.skipBytes(adaptationFieldLength - 1);
        }

        boolean wasSeeking = this.seeking;
        // Payload is delivered while seeking or for any PID not marked in notifiedPids.
        if (wasSeeking || !notifiedPids.get(pid, false)) {
            // Limiting the buffer to this packet stops the reader from consuming the next one; the
            // old limit is restored afterwards.
            tsBuffer.setLimit(endOfPacket);
            payloadReader.consume(flags, tsBuffer);
            tsBuffer.setLimit(bufferLimit);
            if (wasSeeking) {
                tsBuffer.setPosition(endOfPacket);
                return 0;
            }
        }

        // Reached only when seeking was false at entry, so this fires only if consuming the packet
        // turned seeking on.
        if (this.seeking && inputLength != -1L) {
            pendingSeek = true;
        }

        tsBuffer.setPosition(endOfPacket);
        return 0;
    }

    @Override
    public final void seek(long position, long recordedAdjustedPtsOffsetUs) {
        List timestampAdjusters = this.timestampAdjusters;
        int adjusterCount = timestampAdjusters.size();
        for (int index = 0; index < adjusterCount; index++) {
            TimestampAdjuster timestampAdjuster = (TimestampAdjuster) timestampAdjusters.get(index);
            // An adjuster already set keeps its offset when its first sample time is unset, 0 or
            // equal to the new offset; any other adjuster is reset to it.
            if (timestampAdjuster.getTimestampOffsetUs() != C.TIME_UNSET) {
                long firstSampleTimestampUs = timestampAdjuster.getFirstSampleTimestampUs();
                if (firstSampleTimestampUs == C.TIME_UNSET || firstSampleTimestampUs == 0L || firstSampleTimestampUs == recordedAdjustedPtsOffsetUs) {
                    continue;
                }
            }
            timestampAdjuster.reset(recordedAdjustedPtsOffsetUs);
        }
        // A non-zero offset is also handed to the binary seeker as its target time.
        if (recordedAdjustedPtsOffsetUs != 0L) {
            BinarySearchSeeker tsSeeker = this.tsSeeker;
            if (tsSeeker != null) {
                tsSeeker.setSeekTargetUs(recordedAdjustedPtsOffsetUs);
            }
        }
        // Discards buffered bytes and continuity history so packets after the seek are not judged
        // against old counters.
        tsBuffer.reset(0);
        continuityCounters.clear();
        for (int index = 0; index < payloadReaders.size(); index++) {
            TsPayloadReader payloadReader = (TsPayloadReader) payloadReaders.valueAt(index);
            payloadReader.seek();
        }
    }
}
