/*
 * An unchecked-by-nothing IOException that keeps both a message and the underlying cause, so HTTP
 * load failures travel along ordinary I/O error paths.
 */
package app.core;

import java.io.IOException;

/**
 * A failure to load media over HTTP.
 */
public class HttpFailure extends IOException {
    public HttpFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
