/*
 * Defines an IOException subtype that carries only a message string.
 */
package app.core;

import java.io.IOException;

public final class ParseIOException extends IOException {
    public ParseIOException(String message) {
        super(message);
    }
}
