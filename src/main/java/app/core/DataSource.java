package app.core;

import java.io.IOException;

/**
 * Bytes read in order from a media source.
 */
public interface DataSource {
    /**
     * Reads exactly length bytes into target at offset; allowEndOfInput lets the end of the
     * input come before the first byte without an error.
     */
    void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
