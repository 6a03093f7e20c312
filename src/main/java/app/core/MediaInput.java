/*
 * Describes an input with two positions: read, readFully and skipFully move the read position.
 * peekFully and advancePeekPosition move a peek position ahead of it, and resetPeekPosition brings
 * that back to the read position.
 */
package app.core;

import java.io.IOException;

/** The input an extractor reads media from: bytes can be read, peeked at and skipped. */
public interface MediaInput {

    int read(byte[] target, int offset, int length) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;

    long getPosition();

    long getLength();

    /** Moves the peek position back to the read position. */
    void resetPeekPosition();

    /** Moves the peek position on by the given number of bytes without copying them. */
    void advancePeekPosition(int length) throws IOException;
}
