/*
 * Holds timestamp reader state for a pack-based stream: an adjuster, a scratch buffer, three times
 * starting as C.TIME_UNSET and flags, plus static helpers that peek a pack header's SCR and decode
 * big-endian ints.
 */
package app.core;

import androidx.media3.common.C;

public final class TimestampState {
    public final TimestampAdjuster scratchReader;
    public long lastPts = C.TIME_UNSET;
    public long startTime = C.TIME_UNSET;
    public long endTime = C.TIME_UNSET;
    public final ByteBuffer3 sampleBuffer;
    public boolean hasKeyframe;
    public boolean hasDuration;
    public boolean hasTimestamp;

    public TimestampState(int i) {
        switch (i) {
            case 1:
                this.scratchReader = new TimestampAdjuster();
                this.sampleBuffer = new ByteBuffer3();
                break;
            default:
                this.scratchReader = new TimestampAdjuster();
                this.sampleBuffer = new ByteBuffer3();
                break;
        }
    }

    // Reads the SCR from a pack header without moving the buffer position.
    public static long parseScrTimestamp(ByteBuffer3 buffer) {
        int position = buffer.position;
        // With fewer than 9 bytes left nothing is read; otherwise the header is read and the
        // position restored, so the caller's buffer is never advanced.
        if (buffer.bytesLeft() >= 9) {
            byte[] header = new byte[9];
            buffer.readBytes(header, 0, 9);
            buffer.setPosition(position);
            // The first byte must match 01xxx1xx and bytes 2, 4, 5 and 8 must carry their marker
            // bits; any failed check yields C.TIME_UNSET.
            if ((header[0] & 196) == 68) {
                if ((header[2] & 4) == 4) {
                    if ((header[4] & 4) == 4) {
                        if ((header[5] & 1) == 1 && (header[8] & 3) == 3) {
                            // The 33-bit SCR base is gathered from bits split across bytes 0 to 4,
                            // skipping the marker bits: byte 1 supplies bits 20-27 and byte 3 bits
                            // 5-12.
                            return ((header[1] & 255L) << 20) | (((header[0] & 56L) >> 3) << 30) | ((header[0] & 3L) << 28) | ((header[2] & 248L) >> 3 << 15) | ((header[2] & 3L) << 13) | ((header[3] & 255L) << 5) | ((header[4] & 248L) >> 3);
                        }
                    }
                }
            }
        }
        return C.TIME_UNSET;
    }

    public static final int readUnsignedIntBe(int offset, byte[] data) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        int b2 = data[offset + 2] & 0xFF;
        int b3 = data[offset + 3] & 0xFF;
        // Big-endian: bytes 00 00 01 BA give 0x1BA (442); a first byte of 0x80 or more gives a
        // negative int.
        return b3 | b0 << 24 | b1 << 16 | b2 << 8;
    }

    public void initialize(MediaInput extractorInput) {
        byte[] emptyBytes = DebugTags.EMPTY;
        int length = emptyBytes.length;
        ByteBuffer3 buffer = this.sampleBuffer;
        // Resets sampleBuffer over DebugTags.EMPTY and marks hasKeyframe before the input's peek
        // position is rewound.
        buffer.reset(0, emptyBytes);
        this.hasKeyframe = true;
        extractorInput.resetPeekPosition();
    }
}
