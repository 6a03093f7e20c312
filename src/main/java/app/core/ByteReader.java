/*
 * A position-and-limit cursor over a byte array. Only setPosition and skipBytes check bounds; the
 * read methods are limited only by the array's length.
 */
package app.core;

/**
 * Bytes read from a moving position up to a limit, big-endian.
 */
public final class ByteReader {
    private static final byte[] EMPTY = new byte[0];

    public byte[] data = EMPTY;
    public int position;
    public int limit;

    /** Reads from data up to limit, from position 0. */
    public void load(int limit, byte[] data) {
        // The array is taken as it is, not copied.
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Empties the reader to limit bytes, growing its array when needed. */
    public void reset(int limit) {
        // Reuses the array when it is long enough, old bytes included; otherwise a new zeroed
        // array is made.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int capacity() {
        return data.length;
    }

    public void setPosition(int position) {
        // A position equal to limit is allowed; for example, with limit 10 a position of 10 is
        // accepted and 11 throws.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        // Packs three big-endian bytes into an int. For example, 01 00 02 gives 65538, and the
        // result is never negative.
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
