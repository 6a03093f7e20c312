/*
 * Parses an 8-byte RIFF chunk header from an extractor's peek buffer into an immutable chunk id
 * and payload size.
 */
package app.core;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * The 8-byte header of a RIFF chunk: the chunk id (read big-endian, so "RIFF" is 0x52494646) and
 * the little-endian size of the payload that follows.
 */
public final class RiffChunkHeader {
    public final int id;
    public final long size;

    public RiffChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Reads the header at the peek position into scratch and advances the peek position by 8. */
    public static RiffChunkHeader peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.data, 0, 8);
        // Resetting the position makes readInt take bytes 0 to 3 wherever scratch was left.
        // scratch.data must hold at least 8 bytes.
        scratch.setPosition(0);
        int id = scratch.readInt();
        byte[] data = scratch.data;
        // The size is an unsigned little-endian value built into a long, so sizes of 2^31 and
        // above stay positive. Bytes 01 00 00 00 give 1, and bytes 00 00 00 80 give 2147483648.
        long size = (data[4] & 0xFFL) | (data[5] & 0xFFL) << 8 | (data[6] & 0xFFL) << 16 | (data[7] & 0xFFL) << 24;
        return new RiffChunkHeader(id, size);
    }
}
