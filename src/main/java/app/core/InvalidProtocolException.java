/*
 * An IOException raised while reading protocol messages. Its static factories each return a new
 * exception with a fixed message for one failure: input ending inside a field, a negative embedded
 * length, a general parse failure, or invalid UTF-8.
 */
package app.core;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
    public static final int defaultCode = 0;

    public InvalidProtocolException(String message) {
        super(message);
    }

    /**
     * The factories return the exception rather than throw it, so callers throw the result
     * themselves.
     */
    public static InvalidProtocolException truncatedInput() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidProtocolException negativeSize() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException parseFailure() {
        return new InvalidProtocolException("Failed to parse the message.");
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }
}
