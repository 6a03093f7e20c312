/*
 * Reads the whole stream in the constructor and keeps the bytes; an IOException surfaces as an
 * UncheckedIOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The encoded input of a lite message: all the bytes of a stream, read at once.
 */
public final class CodedInputStream {
    public final byte[] bytes;

    public CodedInputStream(InputStream input) {
        try {
            // readAllBytes does not close input, so the caller still owns the stream.
            bytes = input.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
