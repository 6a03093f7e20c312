/*
 * A static helper that builds art cache keys by joining the path and the modification time with a
 * vertical bar.
 */
package app.core;

import java.io.File;

/**
 * Cache keys of the art embedded in audio files.
 */
public final class ArtKeys {
    private ArtKeys() {
    }

    /** The key of the file's embedded art: its path and last change, so an edited file gets a new key. */
    public static String forFile(File file, String path) {
        return path + "|" + file.lastModified();
    }
}
