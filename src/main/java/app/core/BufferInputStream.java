/*
 * Exposes a ByteQueue as an InputStream: reads, skips, marks and resets all act on the queue, and
 * an empty queue reads as end of stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class BufferInputStream extends InputStream implements ByteSource {

    public ByteQueue buffer;

    public final int available() {
        return this.buffer.size();
    }

    public final void close() throws IOException {
        this.buffer.close();
    }

    /**
     * The read-ahead limit is ignored; the queue's own mark is used.
     */
    public final void mark(int readAheadLimit) {
        this.buffer.mark();
    }

    public final boolean markSupported() {
        return this.buffer.canMark();
    }

    public final int read() {
        int value;
        if (this.buffer.size() == 0) {
            return -1;
        }
        else {
            // The mask turns the signed byte into 0..255, so a byte of -1 reads as 255 instead of
            // the end marker.
            value = this.buffer.readByte() & 0xFF;
            return value;
        }
    }

    public final void reset() {
        this.buffer.rewind();
    }

    public final long skip(long j) {
        ByteQueue buffer = this.buffer;
        // Skips at most what is queued, so the int cast cannot overflow.
        int i = (int) Math.min(buffer.size(), j);
        buffer.advance(i);
        return (long) i;
    }

    public final int read(byte[] bA, int i, int i2) {
        if (this.buffer.size() == 0) {
            return -1;
        }
        else {
            i2 = Math.min(this.buffer.size(), i2);
            this.buffer.readInto(bA, i, i2);
            return i2;
        }
    }

}
