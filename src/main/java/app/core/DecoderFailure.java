/*
 * A checked IOException subtype that keeps the message and underlying cause it is built with.
 */
package app.core;

import java.io.IOException;

/**
 * A failure to decode media data.
 */
public class DecoderFailure extends IOException {
    public DecoderFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
