/*
 * A cursor over a byte array: reads advance position and decode big-endian. Only setPosition, and
 * through it skip and skipBytes, checks position against 0..limit; the read methods do not check
 * limit.
 */
package app.core;

import java.nio.charset.Charset;

/**
 * A byte array read from a moving position up to a limit, with big-endian reads. data, position
 * and limit are open to the parsers that read it directly.
 */
public final class ByteArray {
    private static final byte[] EMPTY = new byte[0];

    public byte[] data;
    public int position;
    public int limit;

    public ByteArray() {
        // A reader built this way has limit 0 until reset, wrap or resetTo gives it data.
        this.data = EMPTY;
    }

    public ByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteArray(byte[] data) {
        this.data = data;
        // The array is used directly, not copied, so later changes to it are seen by the reader.
        this.limit = data.length;
    }

    /**
     * Reads the first limit bytes of data from the start.
     */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * The same as {@link #reset(int, byte[])}.
     */
    public void wrap(int limit, byte[] data) {
        reset(limit, data);
    }

    /**
     * Readies limit bytes from the start, growing the array when it is too small.
     */
    public void resetTo(int limit) {
        // An array that is long enough is reused with its old bytes. For example, length 32 with
        // limit 16 keeps the array, while limit 64 replaces it with a new zeroed array.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // A position equal to limit is allowed and means nothing is left to read.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("Position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    /**
     * Moves the position by count bytes, back when count is negative.
     */
    public void skip(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns the signed byte into 0..255; for example, byte -1 reads as 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // For example, 00 00 01 02 gives 258. The first byte's top bit becomes the sign, so FF FF
        // FF FF gives -1.
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }
}
