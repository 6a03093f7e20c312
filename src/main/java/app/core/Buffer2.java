/*
 * Stores bytes in a circular doubly linked ring of fixed-size segments. Writers append at
 * head.prev, the tail, through writableSegment, which takes a fresh segment from SegmentRecycler
 * when the tail lacks room. Readers consume from head, recycling each segment they empty. Every
 * method here keeps size equal to the sum of limit minus pos over the ring: each write adds its
 * count and each skip subtracts it. Bulk moves go through byte arrays: readByteArray copies then
 * skips, and write(Buffer2) reads the bytes out of the source and writes them here.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A growable byte queue: bytes are written at the end and read from the front. The bytes live in
 * a ring of blocks ({@link BufferSegment}) that starts at {@code head}; {@code size} is the number
 * of readable bytes. Readers and sources may work on the blocks directly, keeping {@code size} in
 * step. Emptied blocks go back to the {@link SegmentRecycler}.
 */
public final class Buffer2 {
    public BufferSegment head;
    public long size;

    /** The last block, with room for at least {@code minCapacity} more bytes (added if needed). */
    public BufferSegment writableSegment(int minCapacity) {
        // A single segment can never hold more than SIZE free bytes, so larger requests, like
        // counts below one, are rejected.
        if (minCapacity < 1 || minCapacity > BufferSegment.SIZE) {
            throw new IllegalArgumentException("unacceptable capacity " + minCapacity);
        }
        // An empty buffer gets a single segment linked to itself, forming a ring of one.
        if (head == null) {
            BufferSegment segment = SegmentRecycler.take();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        BufferSegment tail = head.prev;
        // E.g. a tail with limit 8190 asked for 4 bytes gets a new segment pushed after it; that
        // segment sits just before head, so it becomes the new tail.
        if (tail.limit + minCapacity > BufferSegment.SIZE) {
            tail = tail.push(SegmentRecycler.take());
        }
        return tail;
    }

    public Buffer2 write(byte[] source) {
        return write(source, 0, source.length);
    }

    /** The same as {@link #write(byte[])}. */
    public Buffer2 writeAll(byte[] source) {
        return write(source);
    }

    public Buffer2 write(byte[] source, int offset, int count) {
        if (offset < 0 || count < 0 || offset + count > source.length) {
            throw new IndexOutOfBoundsException("offset " + offset + ", count " + count);
        }
        int end = offset + count;
        // Copies in chunks no larger than the tail's free space; e.g. 10000 bytes into an empty
        // buffer fill one 8192-byte segment and put 1808 in a second.
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int n = Math.min(end - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
        }
        // size is updated once after the loop, since the chunks add up to count.
        size += count;
        return this;
    }

    /** Writes the remaining bytes of the source; returns how many. */
    public int write(ByteBuffer source) {
        // get advances the source's position by count, leaving it with no remaining bytes.
        int count = source.remaining();
        int left = count;
        while (left > 0) {
            BufferSegment tail = writableSegment(1);
            int n = Math.min(left, BufferSegment.SIZE - tail.limit);
            source.get(tail.data, tail.limit, n);
            tail.limit += n;
            left -= n;
        }
        size += count;
        return count;
    }

    /** Moves {@code byteCount} bytes from the front of the source to the end of this buffer. */
    public void write(Buffer2 source, long byteCount) {
        // Same-buffer moves are refused, because reading the bytes out would shrink this buffer
        // under the write.
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        // The bytes pass through an intermediate array, and readByteArray removes them from the
        // source before they are appended here.
        write(source.readByteArray(byteCount));
    }

    /** Appends the bytes of the byte string. */
    public Buffer2 writeByteString(ByteString byteString) {
        byte[] data = byteString.toByteArray();
        return write(data, 0, data.length);
    }

    public Buffer2 writeByte(int value) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) value;
        size++;
        return this;
    }

    /** Writes two bytes, high byte first. */
    public Buffer2 writeShort(int value) {
        // value >>> 8 puts the high byte first; writeByte keeps only the low eight bits of each
        // argument through its byte cast.
        writeByte(value >>> 8);
        return writeByte(value);
    }

    /** Writes four bytes, high byte first. */
    public Buffer2 writeInt(int value) {
        // E.g. 0x01020304 is written as 01 02 03 04.
        writeShort(value >>> 16);
        return writeShort(value);
    }

    /** Writes eight bytes, low byte first. */
    public Buffer2 writeLongLe(long value) {
        // Each pass shifts the next byte down, so 0x0102 gives 02 01 followed by six zero bytes.
        for (int i = 0; i < 8; i++) {
            writeByte((int) (value >>> (8 * i)));
        }
        return this;
    }

    /** Writes the number in decimal digits, with a minus sign when negative. */
    public Buffer2 writeDecimal(long value) {
        // E.g. -42 becomes the three bytes '-', '4', '2'.
        return writeUtf8(Long.toString(value));
    }

    public Buffer2 writeUtf8(String text) {
        return write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The number of bytes in full blocks, which a sink can pass on without splitting a block. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0) {
            return 0;
        }
        BufferSegment tail = head.prev;
        // A full tail counts entirely, while a partial tail's readable bytes are held back; e.g.
        // size 10000 with a tail holding 1808 gives 8192.
        if (tail.limit < BufferSegment.SIZE) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    /** The byte at the position, counted from the front; the buffer does not change. */
    public byte getByte(long position) {
        if (position < 0 || position >= size) {
            throw new IndexOutOfBoundsException("position " + position + ", size " + size);
        }
        BufferSegment segment = head;
        // Walks the segments, subtracting each one's readable length, until the position falls
        // inside one.
        while (position >= segment.limit - segment.pos) {
            position -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + position)];
    }

    /** Removes {@code byteCount} bytes from the front. */
    public void skip(long byteCount) {
        if (byteCount < 0 || byteCount > size) {
            throw new IllegalArgumentException("cannot skip " + byteCount + " of " + size + " bytes");
        }
        while (byteCount > 0) {
            // Takes at most what the head segment still holds, so one skip can span several
            // segments.
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += n;
            size -= n;
            byteCount -= n;
            // An exhausted head is unlinked and returned to the recycler; pop gives null for the
            // last segment, leaving head null when the buffer is empty.
            if (head.pos == head.limit) {
                BufferSegment emptied = head;
                head = emptied.pop();
                SegmentRecycler.recycle(emptied);
            }
        }
    }

    /** Removes every byte. */
    public void clear() {
        skip(size);
    }

    /** Removes and returns {@code byteCount} bytes from the front. */
    public byte[] readByteArray(long byteCount) {
        // The Integer.MAX_VALUE check is needed because the result is a single Java array.
        if (byteCount < 0 || byteCount > size || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("cannot read " + byteCount + " of " + size + " bytes");
        }
        byte[] result = new byte[(int) byteCount];
        // Copying comes first and skipping second, so the bytes are read before skip can recycle
        // their segments.
        copyInto(result, 0);
        skip(byteCount);
        return result;
    }

    /** Removes {@code byteCount} bytes from the front and decodes them. */
    public String readString(long byteCount, Charset charset) {
        return new String(readByteArray(byteCount), charset);
    }

    /** Appends a copy of all of the source's bytes; the source does not change. */
    public void copyFrom(Buffer2 source) {
        // The source size is cast to int, so the whole source is held in one array.
        byte[] bytes = new byte[(int) source.size];
        source.copyInto(bytes, 0);
        write(bytes);
    }

    /** Appends a copy of this buffer's bytes from the offset on to the target. */
    public void copyTo(Buffer2 target, long offset) {
        copyTo(target, offset, size - offset);
    }

    /** Appends a copy of {@code byteCount} of this buffer's bytes from the offset to the target. */
    public void copyTo(Buffer2 target, long offset, long byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > size) {
            throw new IndexOutOfBoundsException("offset " + offset + ", count " + byteCount + ", size " + size);
        }
        // The whole buffer is copied into one array and only the requested range is written; e.g.
        // offset 3 and byteCount 4 on a 10-byte buffer copy 10 bytes and append bytes 3 to 6.
        byte[] bytes = new byte[(int) size];
        copyInto(bytes, 0);
        target.write(bytes, (int) offset, (int) byteCount);
    }

    /** Copies the first bytes into the array, as many as fit, without removing them. */
    private void copyInto(byte[] target, int offset) {
        BufferSegment segment = head;
        while (offset < target.length && segment != null) {
            int n = Math.min(target.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, target, offset, n);
            offset += n;
            // The ring has no end, so the walk stops when next comes back around to head; a null
            // head, as in an empty buffer, skips the loop.
            segment = segment.next == head ? null : segment.next;
        }
    }
}
