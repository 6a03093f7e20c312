/*
 * Declares the extractor contract. Tracks, release and seek must be implemented. The defaults for
 * init, sniff and read make an implementation match no format and end on its first read. readFully
 * throws by default, so only an implementation that acts as input overrides it.
 */
package app.core;

import java.io.IOException;
import java.util.List;

/**
 * Reads the samples of a media container. An extractor's input can also be handed round as an
 * Extractor to read bytes from; readFully serves only that role.
 */
public interface Extractor {
    List getTracks();

    void release();

    void seek(long position, long timeUs);

    /** Hands the extractor the output its tracks and seek map go to; the roles that extract nothing ignore it. */
    default void init(ExtractorOutput output) {
    }

    /** Whether the input is in this extractor's format; the roles that extract nothing know no format. */
    default boolean sniff(MediaInput input) throws IOException {
        return false;
    }

    /**
     * Reads the input one step: 0 to be called again, 1 to be called again from the position in
     * positionHolder, -1 at the end. The roles that extract nothing are at the end at once.
     */
    default int read(MediaInput input, PositionHolder positionHolder) throws IOException {
        return -1;
    }

    /** Reads exactly length bytes into target at offset (only an extractor input does this). */
    default void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        // The message names the runtime class, so the failure shows which implementation was asked
        // for bytes.
        throw new UnsupportedOperationException(getClass().getName() + " is no extractor input");
    }
}
