/*
 * An IOException with a fixed message, thrown when reading runs past the bytes that are available.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when a reader needs more bytes than its source has left.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
