/*
 * Feeds byte ranges of a buffer to message digests. The constructor slices the buffer, so offsets
 * count from its position at that time, and size is the slice's capacity.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Digest content held in a ByteBuffer.
 */
public final class BufferDigestSource implements ContentDigestSource {
    private final ByteBuffer buffer;

    public BufferDigestSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
    }

    @Override
    public long size() {
        return buffer.capacity();
    }

    @Override
    public void feed(MessageDigest[] digests, long offset, int size) {
        // A duplicate leaves the shared buffer's position and limit untouched; the position is
        // reset for each digest because update consumes the region.
        ByteBuffer region = buffer.duplicate();
        region.position((int) offset);
        region.limit((int) offset + size);
        for (MessageDigest digest : digests) {
            region.position((int) offset);
            digest.update(region);
        }
    }
}
