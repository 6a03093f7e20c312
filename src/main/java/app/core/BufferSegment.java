/*
 * A fixed 8192-byte block with read and write cursors, linked into a circular ring; pop and push
 * splice blocks out of that ring and into it.
 */
package app.core;

/**
 * One block of a {@link Buffer2}: up to {@link #SIZE} bytes, of which those from {@code pos} to
 * {@code limit} are readable. The blocks of a buffer form a ring through {@code next} and
 * {@code prev}.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this.data = new byte[SIZE];
    }

    /** Takes this block out of its ring and returns the next one, or null if it was alone. */
    public BufferSegment pop() {
        // A block whose next is itself is alone in its ring, so pop returns null and the owning
        // ring becomes empty.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Puts the block into the ring after this one and returns it. */
    public BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        // The old next's prev is updated before next is overwritten, or the link back to the old
        // next would be lost.
        next.prev = segment;
        next = segment;
        return segment;
    }
}
