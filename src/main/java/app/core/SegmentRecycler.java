/*
 * Pools blocks in a static stack linked through each block's next field, guarded by the class lock
 * that both methods take.
 */
package app.core;

/**
 * Keeps a few unused buffer blocks so that buffers can take them again instead of allocating.
 */
public final class SegmentRecycler {
    /** At most this many blocks are kept. */
    private static final int MAX_KEPT = 8;
    private static BufferSegment kept;
    private static int keptCount;

    private SegmentRecycler() {
    }

    /** An empty block, kept or new. */
    public static synchronized BufferSegment take() {
        BufferSegment segment = kept;
        if (segment == null) {
            return new BufferSegment();
        }
        kept = segment.next;
        // Clears the link so the handed-out block looks free again and passes the check in recycle
        // later.
        segment.next = null;
        keptCount--;
        return segment;
    }

    /** Gives back a block that is out of every buffer. */
    public static synchronized void recycle(BufferSegment segment) {
        // Checked first because next is then reused as the stack link.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still in a buffer");
        }
        // With eight already kept, the block is not kept and nothing here refers to it.
        if (keptCount >= MAX_KEPT) {
            return;
        }
        // Resets pos and limit to 0 so that a taken block starts empty.
        segment.pos = 0;
        segment.limit = 0;
        segment.next = kept;
        kept = segment;
        keptCount++;
    }
}
