/*
 * A read cursor over data with readers for 8, 16 and 24-bit unsigned values, a 32-bit unsigned and
 * signed value, and a synchsafe int, plus peeking and bulk copying. Only setPosition checks
 * bounds. setLimit takes any value, and the reads rely on the caller to stay within limit.
 */
package app.core;

/**
 * A byte array read from the front, big-endian, with a read position and a limit (the end of the
 * valid data).
 */
public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        this.data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Empties the buffer and makes room for the given number of bytes. */
    public void reset(int limit) {
        // Reuses the array when it is big enough and grows it otherwise. Old bytes stay in place
        // until they are overwritten.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    /** Same as reset, for a buffer that is about to be filled. */
    public void resetToLength(int limit) {
        reset(limit);
    }

    /** Reads from the given array up to the limit. */
    public void resetData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Position may equal limit, meaning nothing is left. With limit 10, position 10 is allowed and
     * 11 throws.
     */
    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void advance(int count) {
        skipBytes(count);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int peekUnsignedByte() {
        // Returns the next byte without moving position.
        return data[position] & 0xFF;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // Each byte is widened to long before shifting, so the top byte cannot turn the result
        // negative. FF FF FF FF gives 4294967295.
        return ((long) readUnsignedByte() << 24) | ((long) readUnsignedByte() << 16)
                | ((long) readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Reads an ID3 synchsafe integer: four bytes of seven bits each. */
    public int readSynchSafeInt() {
        // Shifts in steps of 7 so each byte adds seven bits. For example, bytes 00 00 02 01 give
        // 2*128+1 = 257.
        return (readUnsignedByte() << 21) | (readUnsignedByte() << 14) | (readUnsignedByte() << 7) | readUnsignedByte();
    }
}
