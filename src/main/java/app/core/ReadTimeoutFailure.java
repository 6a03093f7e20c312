/*
 * A distinct IOException subtype, so callers can tell a timed-out read from other I/O failures and
 * still catch it as IOException.
 */
package app.core;

import java.io.IOException;

/**
 * A read from a media data source that did not finish in time.
 */
public class ReadTimeoutFailure extends IOException {
    public ReadTimeoutFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
