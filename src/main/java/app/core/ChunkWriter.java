/*
 * Accepts byte ranges, length bytes of data starting at offset, and may fail with IOException.
 */
package app.core;

import java.io.IOException;

/** Takes bytes in chunks. */
public interface ChunkWriter {

    void write(byte[] data, int offset, int length) throws IOException;
}
