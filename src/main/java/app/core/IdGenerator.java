/*
 * One class serves two unrelated uses, chosen by constructor. The first is an access-ordered map
 * that is trimmed to maxSize on every put. The second is a window onto a FileChannel that streams
 * a byte range into several MessageDigests in one pass. In map mode the channel is null, so feed
 * only works on an instance built with the channel constructor. The map methods are synchronized
 * on the instance; feed is not.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two roles under one name: a size-bounded least-recently-used map (IdGenerator(maxSize, kind),
 * with get and put), and a section of a file channel whose bytes feed message digests
 * (IdGenerator(channel, offset, size)).
 */
public final class IdGenerator implements ContentDigestSource {
    private final FileChannel channel;
    private final long offset;
    private final long size;
    private final long maxSize;
    public final int kind;
    /**
     * The true argument selects access order, so get moves an entry to the end and the iterator's
     * first entry is always the least recently used.
     */
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(16, 0.75f, true);

    /** A least-recently-used map holding at most maxSize entries. */
    public IdGenerator(long maxSize, int kind) {
        this.channel = null;
        this.offset = 0L;
        this.size = 0L;
        this.maxSize = maxSize;
        this.kind = kind;
    }

    /** The size bytes of the channel from offset. */
    public IdGenerator(FileChannel channel, long offset, long size) {
        this.channel = channel;
        this.offset = offset;
        this.size = size;
        this.maxSize = 0L;
        this.kind = 0;
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    /** Stores the value and drops the least recently used entries beyond the maximum size. */
    public synchronized Object put(Object key, Object value) {
        Object previous = entries.put(key, value);
        // This is a loop, not a single check, so a maxSize of 0 or less empties the map, dropping
        // even the new entry. Example with maxSize 2: put a, put b, get(a), put c. The order
        // becomes b, a, c, and b is evicted.
        while (entries.size() > maxSize) {
            Map.Entry<Object, Object> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
        }
        // Returns the value replaced under the key, or null when the key was new or was mapped to
        // null.
        return previous;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public void feed(MessageDigest[] digests, long offset, int size) throws IOException {
        // Reads the region in pieces of at most 1 MB and feeds each piece to every digest.
        long position = this.offset + offset;
        int remaining = size;
        // The buffer holds at most 1048576 bytes and never more than the request, so small reads
        // allocate little. A size of 0 skips the loop, and a negative size makes allocate throw.
        ByteBuffer buffer = ByteBuffer.allocate(Math.min(size, 1048576));
        while (remaining > 0) {
            buffer.clear();
            // Caps each read at what is still needed, so the last piece never reads beyond the
            // requested range.
            buffer.limit(Math.min(remaining, buffer.capacity()));
            // The caller's offset is relative to the section. For example, a section offset of
            // 4096 plus an offset of 100 reads from file position 4196. A positional read leaves
            // the channel's own position unchanged.
            int read = channel.read(buffer, position);
            // A return of -1 means end of file. Reaching it before size bytes arrive throws
            // instead of feeding short data to the digests.
            if (read < 0) {
                throw new IOException("Unexpected end of file at " + position);
            }
            buffer.flip();
            for (MessageDigest digest : digests) {
                // Each update consumes the buffer, so rewinding resets its position to 0 and the
                // next digest sees the same bytes.
                buffer.rewind();
                digest.update(buffer);
            }
            // Advances by the bytes actually read, since one read may return fewer bytes than
            // asked.
            position += read;
            remaining -= read;
        }
    }
}
