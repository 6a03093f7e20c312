/*
 * Walks the bytes of a ByteStringSource one chunk at a time. ChunkCursor yields the chunks and
 * each chunk gets its own ChunkIterator. nextByte moves to the next chunk once the current one is
 * used up, so hasNext only checks whether a current iterator remains.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends ElementIterator {
    public final ChunkCursor chunks;

    public ElementIterator current;

    public ByteStringIterator(ByteStringSource source) {
        super(0);
        this.chunks = new ChunkCursor(source);
        this.current = advance();
    }

    @Override
    public final byte nextByte() {
        if (current == null) {
            throw new NoSuchElementException();
        } else {
            final byte r = current.nextByte();
            // Moving on right after a chunk's last byte lets hasNext answer without looking ahead.
            if (!current.hasNext()) {
                current = advance();
            }
            return r;
        }
    }

    public final ChunkIterator advance() {
        if (chunks.hasNext()) {
            Chunk chunk = chunks.nextChunk();
            return new ChunkIterator(chunk);
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return current != null;
    }
}
