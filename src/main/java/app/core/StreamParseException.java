/*
 * A checked IOException for content that breaks its format, which keeps the underlying cause.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when a stream's content breaks the format it is read in.
 */
public final class StreamParseException extends IOException {
    public StreamParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The exception for a failed check: the message, with the cause when there is one.
     */
    public static StreamParseException create(Throwable cause, String message) {
        // Takes the cause first and the message second, the reverse of the constructor; a null
        // cause leaves the exception without one.
        return new StreamParseException(message, cause);
    }
}
