/*
 * Reads a media stream for extractors while allowing look-ahead. Peeked bytes go into a growable
 * buffer that starts at 8192 bytes, and later reads drain that buffer before they touch the
 * DataReader. Only reads and skips move position; peeking moves only peekPosition within the
 * buffered bytes. Reading from the buffer front shifts the remaining bytes down and pulls
 * peekPosition back by the same count, so a peek followed by a read of the same bytes stays
 * consistent.
 */
package app.core;

import androidx.media3.common.DataReader;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * The input an extractor reads from, over a {@link DataReader}: position is where reading stands
 * in the stream and length its size (-1 when unknown). Bytes peeked at are kept in a buffer, from
 * peekPosition on, until they are read or skipped.
 */
public final class DefaultExtractorInput implements MediaInput {
    private final DataReader dataReader;
    public final long length;
    public long position;
    public int peekPosition;
    /**
     * Only the first peekBufferLength entries are valid, and index 0 always holds the byte at
     * position.
     */
    private byte[] peekBuffer = new byte[8192];
    private int peekBufferLength;

    public DefaultExtractorInput(DataReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        // Buffered peek bytes are served first, so a read after a peek returns those same bytes
        // without asking the DataReader again; a read may return fewer bytes than asked.
        int read = readFromPeekBuffer(target, offset, length);
        if (read == 0) {
            read = dataReader.read(target, offset, length);
            // The reader's -1 means end of input and is passed on without moving position.
            if (read == -1) {
                return -1;
            }
        }
        position += read;
        return read;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException {
        int done = 0;
        // Loops because read may return fewer bytes than asked: a request for 10 with 4 buffered
        // gets 4, then asks the reader for the remaining 6.
        while (done < length) {
            int read = read(target, offset + done, length - done);
            if (read == -1) {
                throw new EOFException();
            }
            done += read;
        }
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        peekFully(target, offset, length, false);
    }

    /** Peeks length bytes; at the end of the input false when allowEndOfInput, else EOFException. */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        // The fill runs before the copy so that the buffer covers peekPosition up to peekPosition
        // + length.
        if (!fillPeekBuffer(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekPosition, target, offset, length);
        // Advancing peekPosition makes the next peek continue after these bytes; position does not
        // change.
        peekPosition += length;
        return true;
    }

    @Override
    public void skipFully(int length) throws IOException {
        skipFully(length, false);
    }

    /** Skips length bytes; at the end of the input false when allowEndOfInput, else EOFException. */
    public boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
        // The scratch array is capped at 4096 bytes, so a large skip reads in chunks instead of
        // allocating its full length.
        byte[] scratch = new byte[Math.min(length, 4096)];
        int done = 0;
        while (done < length) {
            int read = read(scratch, 0, Math.min(scratch.length, length - done));
            if (read == -1) {
                // End of input is tolerated only before any byte has been skipped; a partial skip
                // always throws.
                if (allowEndOfInput && done == 0) {
                    return false;
                }
                throw new EOFException();
            }
            done += read;
        }
        return true;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        // Nothing is copied out; the bytes are only buffered and stepped over, and end of input
        // throws because allowEndOfInput is false.
        fillPeekBuffer(length, false);
        peekPosition += length;
    }

    /** Makes sure length bytes from peekPosition are in the peek buffer. */
    private boolean fillPeekBuffer(int length, boolean allowEndOfInput) throws IOException {
        // needed is an index into the buffer, not a count of new bytes: with peekPosition 100 and
        // length 50, the bytes up to index 150 must be present.
        int needed = peekPosition + length;
        if (needed > peekBuffer.length) {
            // Growth at least doubles, so for needed 9000 an 8192-byte buffer becomes 16384.
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(needed, peekBuffer.length * 2));
        }
        while (peekBufferLength < needed) {
            int read = dataReader.read(peekBuffer, peekBufferLength, needed - peekBufferLength);
            if (read == -1) {
                // Returns false only when the buffer holds nothing past peekPosition; if some
                // bytes arrived but too few, it throws.
                if (allowEndOfInput && peekBufferLength == peekPosition) {
                    return false;
                }
                throw new EOFException();
            }
            peekBufferLength += read;
        }
        return true;
    }

    /** Takes up to length bytes from the front of the peek buffer; 0 when it is empty. */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        // Takes the smaller of the buffered and requested counts: with 4 buffered and 10 asked, 4
        // are returned.
        int count = Math.min(peekBufferLength, length);
        if (count == 0) {
            return 0;
        }
        System.arraycopy(peekBuffer, 0, target, offset, count);
        // Shifts the leftover bytes to the front so that index 0 again matches position.
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength - count);
        peekBufferLength -= count;
        // Moves back by the consumed count, never below 0, so it keeps pointing at the same stream
        // byte: with 8 peeked and 5 read, it is left at 3.
        peekPosition = Math.max(0, peekPosition - count);
        return count;
    }
}
