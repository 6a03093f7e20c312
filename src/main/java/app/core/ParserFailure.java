/*
 * Signals media data that could not be parsed, as an IOException with a message and a cause.
 * create takes the two in reverse order and only forwards them to the constructor.
 */
package app.core;

import java.io.IOException;

/**
 * Media data that could not be parsed: it is malformed or in a form that is not supported.
 */
public class ParserFailure extends IOException {
    public ParserFailure(String message, Throwable cause) {
        super(message, cause);
    }

    /** A failure for malformed content with the given cause and message. */
    public static ParserFailure create(Throwable cause, String message) {
        return new ParserFailure(message, cause);
    }
}
