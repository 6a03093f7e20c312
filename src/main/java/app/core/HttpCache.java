/*
 * Creates the folder and any missing parent folders as soon as the cache is built.
 */
package app.core;

import java.io.File;

/**
 * The folder where an HTTP client keeps cached responses.
 */
public final class HttpCache {
    public final File directory;

    public HttpCache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }
}
