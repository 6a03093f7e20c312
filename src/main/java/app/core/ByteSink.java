/*
 * Declares a sink that accepts whole ByteString blocks or a counted prefix of a DataBuffer, and is
 * closed when finished.
 */
package app.core;

import java.io.IOException;

/** Takes blocks of bytes, such as a request body being written. */
public interface ByteSink {

    void write(ByteString block);

    /** Moves the first byteCount bytes of the buffer into this sink. */
    void write(DataBuffer buffer, long byteCount) throws IOException;

    void close() throws IOException;
}
