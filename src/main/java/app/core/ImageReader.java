/*
 * A sequential header reader. Every call consumes bytes, so the order of calls must follow the
 * layout of the header.
 */
package app.core;

import java.io.IOException;

/**
 * Reads an image's header bytes in order: big-endian 16-bit and 8-bit values, a run of bytes, or
 * a skip. Running out of bytes throws {@link EndOfStreamException}.
 */
public interface ImageReader {
    int getUInt16() throws IOException;

    /**
     * Returns a short because an unsigned byte, from 0 to 255, does not fit a Java byte.
     */
    short getUInt8() throws IOException;

    /**
     * Reads up to length bytes into data and returns how many were read.
     */
    int read(int length, byte[] data) throws IOException;

    /**
     * Skips up to count bytes and returns how many were skipped.
     */
    long skip(long count) throws IOException;
}
