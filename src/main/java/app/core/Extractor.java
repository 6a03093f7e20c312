package app.core;

import java.util.List;

/**
 * Reads the samples of a media container. An extractor's input can also be handed round as an
 * Extractor to read bytes from; readFully serves only that role.
 */
public interface Extractor {
    List getTracks();

    void release();

    void seek(long position, long timeUs);

    /** Reads exactly length bytes into target at offset (only an extractor input does this). */
    default void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        throw new UnsupportedOperationException(getClass().getName() + " is no extractor input");
    }
}
