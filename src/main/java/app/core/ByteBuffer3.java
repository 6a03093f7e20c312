/*
 * Adds alias methods to ParsableByteArray that forward to its reset and skipBytes, plus direct
 * reads on the inherited data and position fields.
 */
package app.core;

/**
 * A ParsableByteArray under the names its media callers use: wrap and resize are its resets,
 * skip moves the position either way, and bytes and big-endian shorts are read from it.
 */
public final class ByteBuffer3 extends ParsableByteArray {
    public ByteBuffer3() {
        super();
    }

    public ByteBuffer3(int length) {
        super(length);
    }

    /** Takes data as the buffer, with limit valid bytes, and reads from its start. */
    public void wrap(int limit, byte[] data) {
        reset(limit, data);
    }

    /** Makes room for limit bytes and reads from the start. */
    public void resize(int limit) {
        reset(limit);
    }

    /** Moves the position by count bytes; a negative count goes back. */
    public void skip(int count) {
        skipBytes(count);
    }

    public void readBytes(byte[] target, int offset, int length) {
        // Copies straight from the inherited array without checking limit, then moves the position
        // past the copied bytes.
        System.arraycopy(this.data, this.position, target, offset, length);
        this.position += length;
    }

    /** Reads two bytes, most significant first. */
    public int readUnsignedShort() {
        // Reads both bytes before moving the position. For example, 0x12 0x34 gives 0x1234, which
        // is 4660, and the position grows by 2.
        int value = ((this.data[this.position] & 255) << 8) | (this.data[this.position + 1] & 255);
        this.position += 2;
        return value;
    }
}
