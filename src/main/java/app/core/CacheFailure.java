/*
 * A checked IOException that carries a message and the underlying cause.
 */
package app.core;

import java.io.IOException;

/**
 * A failure to read or write the media cache.
 */
public class CacheFailure extends IOException {
    public CacheFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
