/*
 * create takes the cause before the message, the reverse of the constructor, and only forwards
 * both to it.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when XMP metadata cannot be read as a motion photo description.
 */
public final class XmpException extends IOException {
    public XmpException(String message, Throwable cause) {
        super(message, cause);
    }

    public static XmpException create(Throwable cause, String message) {
        return new XmpException(message, cause);
    }
}
