/*
 * Walks a cursor from offset toward an exclusive limit over a shared byte array. Every read goes
 * through readByte, so reading past the limit always fails as a truncated message, and
 * length-delimited fields become child readers bounded to that field.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Reads protocol buffer wire data from a byte array.
 */
final class ProtoReader {
    private final byte[] data;
    private int position;
    private final int limit;

    ProtoReader(byte[] data, int offset, int length) {
        this.data = data;
        this.position = offset;
        this.limit = offset + length;
    }

    boolean atEnd() {
        return position >= limit;
    }

    int readByte() throws InvalidProtoException {
        if (position >= limit) {
            throw new InvalidProtoException("Truncated message");
        }
        return data[position++] & 0xFF;
    }

    long readVarint() throws InvalidProtoException {
        long value = 0;
        // Seven bits per byte, lowest group first: 0x96 0x01 gives 0x16 | 1 << 7 = 150; a varint
        // longer than ten bytes is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new InvalidProtoException("Malformed varint");
    }

    int readFixed32() throws InvalidProtoException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Little-endian; readByte yields 0..255, so no sign extension spills into the higher
            // bytes.
            value |= readByte() << (8 * i);
        }
        return value;
    }

    long readFixed64() throws InvalidProtoException {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= (long) readByte() << (8 * i);
        }
        return value;
    }

    /** A reader over the next length-delimited field. */
    ProtoReader readMessage() throws InvalidProtoException {
        int length = (int) readVarint();
        // Rejects a negative length, or one that runs past this reader's limit.
        if (length < 0 || position + length > limit) {
            throw new InvalidProtoException("Truncated message");
        }
        // The child shares the array; the parent moves past the field at once.
        ProtoReader inner = new ProtoReader(data, position, length);
        position += length;
        return inner;
    }

    String readString() throws InvalidProtoException {
        ProtoReader inner = readMessage();
        return new String(data, inner.position, inner.limit - inner.position, StandardCharsets.UTF_8);
    }

    /** Skips a field of the given wire type. */
    void skip(int wireType) throws InvalidProtoException {
        // Any wire type besides 0, 1, 2 and 5, groups included, throws.
        switch (wireType) {
            case 0:
                readVarint();
                return;
            case 1:
                readFixed64();
                return;
            case 2:
                readMessage();
                return;
            case 5:
                readFixed32();
                return;
            default:
                throw new InvalidProtoException("Unknown wire type " + wireType);
        }
    }
}
