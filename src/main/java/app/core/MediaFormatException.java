/*
 * An IOException for unparseable media; malformed takes the cause first and the message second,
 * the reverse of the constructor's order.
 */
package app.core;

import java.io.IOException;

/** Media data that cannot be parsed. */
public class MediaFormatException extends IOException {
    public MediaFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MediaFormatException malformed(Throwable cause, String message) {
        return new MediaFormatException(message, cause);
    }
}
