/*
 * Tracks the temporary file of one cache entry being written and whether close has run. close only
 * sets the flag and touches no file.
 */
package app.core;

import java.io.File;

/** Writes one entry of the disk cache into a temporary file. */
public class CacheEditor {
    public final File file;
    public boolean closed;

    public CacheEditor(File file) {
        this.file = file;
    }

    public void close() {
        closed = true;
    }
}
