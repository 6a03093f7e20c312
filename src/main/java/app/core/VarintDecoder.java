package app.core;

import java.io.IOException;

/** Reads EBML variable-length integers; lastLength is the byte count of the last one read. */
public class VarintDecoder {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    /**
     * Reads one varint of at most maximumLength bytes; with removeLengthMask the length marker bit
     * is cleared. Returns -1 at the end of input when allowed, -2 for an invalid length.
     */
    public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumLength) throws IOException {
        if (input.read(scratch, 0, 1) == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new java.io.EOFException();
        }
        int first = scratch[0] & 0xFF;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumLength) {
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        return value;
    }
}
