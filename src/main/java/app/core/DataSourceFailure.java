/*
 * An IOException subclass that keeps a message and the underlying cause.
 */
package app.core;

import java.io.IOException;

/**
 * A failure to read from a media data source.
 */
public class DataSourceFailure extends IOException {
    public DataSourceFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
