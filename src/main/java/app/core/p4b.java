package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The encoded input of a lite message: all the bytes of a stream, read at once.
 */
public final class p4b {
    public final byte[] bytes;

    public p4b(InputStream input) {
        try {
            bytes = input.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
