/*
 * A readable span of bytes: size gives its length, and feed updates all the given digests with the
 * same sub-range.
 */
package app.core;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A section of content whose bytes can be fed into message digests.
 */
public interface ContentDigestSource {
    long size();

    /** Feeds size bytes from offset into every digest. */
    void feed(MessageDigest[] digests, long offset, int size) throws IOException;
}
