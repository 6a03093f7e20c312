/*
 * Reads a whole subtitle input into memory, parses it with the given decoder into a sorted cue
 * list, and writes cues as samples on a single track. The state field drives the flow: 0 before
 * init, 1 ready to size the buffer, 2 reading, 3 replaying cues, 4 finished and 5 released. init
 * opens the track and moves to state 1. read then buffers and parses, passing the decoder a
 * callback bound to this extractor. seek moves back to 1 or 3, so either buffering restarts or the
 * parsed cues are written again from the seek point.
 */
package app.core;

import androidx.media3.common.C;
import androidx.media3.extractor.ExtractorInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SubtitleExtractor implements Extractor2 {
    public final Reader decoder;
    public final Format format;
    public final ArrayList cues;
    public final ByteArray sampleBuffer;
    public Dispatcher5 trackOutput;
    public int state;
    public int bytesRead;
    /**
     * Cue keys in sorted order, binary-searched to find the starting cue after a seek.
     */
    public long[] sampleTimesUs;
    /**
     * C.TIME_UNSET means no seek is pending, and parsing then uses Options2.ALL.
     */
    public long seekTimeUs;
    public byte[] inputBuffer;

    public SubtitleExtractor(Reader decoder, Format format) {
        this.decoder = decoder;
        // Starts empty and is replaced once the read buffer is sized.
        this.inputBuffer = MediaUtil.EMPTY_BYTES;
        this.sampleBuffer = new ByteArray();
        // A null format leaves the track without a format, and init then skips finishing tracks
        // and setting a seek map.
        if (format == null) {
            this.format = null;
        } else {
            BuilderHolder builder = format.buildUpon();
            // The output format carries cues, and the original sample MIME type moves into codecs.
            builder.sampleMimeType = StringUtils4.normalize("application/x-media3-cues");
            builder.codecs = format.sampleMimeType;
            builder.cueReplacementBehavior = decoder.getCueReplacementBehavior();
            this.format = new Format(builder);
        }
        this.cues = new ArrayList();
        this.state = 0;
        this.sampleTimesUs = MediaUtil.EMPTY_LONGS;
        this.seekTimeUs = C.TIME_UNSET;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder position) throws DataSourceFailure, ReadTimeoutFailure, CacheFailure, DecoderFailure, ParserFailure, AssetFailure, HttpFailure, java.io.IOException {
        // read is valid only after init and before release.
        Assertions.checkState(this.state != 0 && this.state != 5);
        int i = this.state;
        ArrayList cueList = this.cues;
        if (i == 1) {
            // An unknown length (-1) falls back to a 1024-byte starting buffer, which grows later
            // as needed.
            int lengthToInt = input.getLength() != -1 ? UriCopier.toInt(input.getLength()) : 1024;
            // The buffer only grows, so a larger buffer left from an earlier pass is reused.
            if (lengthToInt > this.inputBuffer.length) {
                this.inputBuffer = new byte[lengthToInt];
            }
            this.bytesRead = 0;
            this.state = 2;
        }
        if (this.state == 2) {
            // A full buffer grows by 1024 bytes before the read, so a read never asks for zero
            // bytes.
            if (this.inputBuffer.length == this.bytesRead) {
                this.inputBuffer = Arrays.copyOf(this.inputBuffer, this.inputBuffer.length + 1024);
            }
            byte[] bArr = this.inputBuffer;
            int i2 = this.bytesRead;
            int read = input.read(bArr, i2, bArr.length - i2);
            if (read != -1) {
                this.bytesRead += read;
            }
            long length = input.getLength();
            // Parsing starts once the known length is reached or the input ends. Example with an
            // unknown length: the buffer grows 1024, 2048, 3072 and so on until a read returns -1.
            if ((length != -1 && ((long) this.bytesRead) == length) || read == -1) {
                try {
                    long j = this.seekTimeUs;
                    // A pending seek time goes into the decoder options; otherwise all cues are
                    // requested.
                    Options2 options = j != C.TIME_UNSET ? new Options2(j, true) : Options2.ALL;
                    this.decoder.parse(this.inputBuffer, 0, this.bytesRead, options, new CallbackAdapter2(28, this));
                    Collections.sort(cueList);
                    this.sampleTimesUs = new long[cueList.size()];
                    for (int i3 = 0; i3 < cueList.size(); i3++) {
                        this.sampleTimesUs[i3] = ((KeyedBytes) cueList.get(i3)).key;
                    }
                    // The raw bytes are dropped after parsing, and only the cues are kept.
                    this.inputBuffer = MediaUtil.EMPTY_BYTES;
                } catch (RuntimeException e) {
                    // A runtime error from the decoder is rethrown as a ParserFailure.
                    throw ParserFailure.create(e, "SubtitleParser failed.");
                }
                this.state = 4;
            }
        }
        if (this.state == 3) {
            // Skips ahead; only when skip reports the end (-1) are the cues written. Writing
            // starts at the binary-searched index when a seek is pending, and at the first cue
            // otherwise.
            if (input.skip(input.getLength() != -1 ? UriCopier.toInt(input.getLength()) : 1024) == -1) {
                int i4 = 0;
                if (this.seekTimeUs != C.TIME_UNSET) {
                    i4 = MediaUtil.binarySearch(this.sampleTimesUs, this.seekTimeUs, true);
                }
                while (i4 < cueList.size()) {
                    outputSample((KeyedBytes) cueList.get(i4));
                    i4++;
                }
                this.state = 4;
            }
        }
        // -1 tells the caller the input is finished; 0 asks to be called again.
        return this.state == 4 ? -1 : 0;
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public final Extractor2 unwrap() {
        return this;
    }

    @Override
    public final void init(TrackHost host) {
        Assertions.checkState(this.state == 0);
        this.trackOutput = host.openTrack(0, 3);
        if (this.format != null) {
            this.trackOutput.setFormat(this.format);
            host.finishTracks();
            // Declares a seek map of unknown duration with a single point at time 0 and position
            // 0.
            host.setSeekMap(new SeekTable(C.TIME_UNSET, new long[]{0}, new long[]{0}));
        }
        this.state = 1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        int currentState = this.state;
        Assertions.checkState(currentState != 0 && currentState != 5);
        this.seekTimeUs = timeUs;
        // A seek while still reading restarts buffering from state 1. A seek after finishing moves
        // to state 3, which writes the cues again without reparsing.
        if (this.state == 2) {
            this.state = 1;
        }
        if (this.state == 4) {
            this.state = 3;
        }
    }

    @Override
    public final List getSniffFailures() {
        ListCursor marker = ListCursor.EMPTY;
        return java.util.Collections.EMPTY_LIST;
    }

    @Override
    public final void release() {
        // A second release does nothing, so the decoder is reset only once.
        if (this.state == 5) {
            return;
        }
        this.decoder.reset();
        this.state = 5;
    }

    public final void outputSample(KeyedBytes cue) {
        // getClass works as a null check: a missing track output fails here, before any data is
        // written.
        this.trackOutput.getClass();
        byte[] data = cue.data;
        int length = data.length;
        ByteArray sampleData = this.sampleBuffer;
        sampleData.getClass();
        sampleData.wrap(data.length, data);
        this.trackOutput.appendData(length, sampleData);
        // Each cue becomes one sample at its key time, with flags 1, its full byte length, offset
        // 0 and no crypto data.
        this.trackOutput.writeSampleMetadata(cue.key, 1, length, 0, null);
    }
}
