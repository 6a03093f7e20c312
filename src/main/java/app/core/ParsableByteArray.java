/*
 * Reads big-endian values from data and moves position forward with each read. limit marks the end
 * of the readable bytes, and bytesLeft is the gap between position and limit. setPosition and
 * setLimit check their ranges, but the read methods do not stop at limit, so callers must check
 * bytesLeft before reading.
 */
package app.core;

import java.nio.charset.Charset;

/**
 * Bytes read in order from a position up to a limit, as the media parsers read them: unsigned
 * bytes and ints, big-endian, and strings.
 */
public class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this.data = new byte[0];
    }

    /** An array of the given size, all of it readable. */
    public ParsableByteArray(int limit) {
        // Allocates a new zeroed array of exactly limit bytes, with position at 0.
        this(limit, new byte[limit]);
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ParsableByteArray(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    /** Makes the array hold at least limit bytes and reads them again from the start. */
    public void reset(int limit) {
        // Reuses the old array when it is big enough, so bytes beyond the new limit may be left
        // from before. A new array is allocated only when more room is needed.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    /** Reads the data again from the start, up to limit. */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.position = 0;
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + data.length);
        }
        this.limit = limit;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readInt() {
        // Combines four bytes, highest first. For example, 00 00 01 02 gives 258, and a first byte
        // of 0x80 or more gives a negative int.
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // Masks off the sign so the four bytes read as 0..4294967295. For example, FF FF FF FF
        // gives 4294967295, not -1.
        return readInt() & 0xFFFFFFFFL;
    }

    public String readString(int length, Charset charset) {
        String text = new String(data, position, length, charset);
        position += length;
        return text;
    }
}
