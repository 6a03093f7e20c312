/*
 * Lets an implementation override either read or read2. Each default calls the other, so at least
 * one must be overridden; otherwise a read calls back and forth until the stack overflows.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes that is read into a buffer. An implementation reads through one of the two
 * read methods; each hands on to the other.
 */
public interface Source extends Closeable {

    /** Reads up to byteCount bytes into the sink; -1 at the end. */
    default long read(Buffer2 sink, long byteCount) throws IOException {
        return read2(sink, byteCount);
    }

    /** {@link #read(Buffer2, long)}. */
    default long read2(Buffer2 sink, long byteCount) throws IOException {
        return read(sink, byteCount);
    }

    Timeout timeout();

    @Override
    void close() throws IOException;
}
