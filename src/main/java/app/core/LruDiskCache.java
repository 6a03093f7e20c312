/*
 * Holds an image disk cache's settings: its byte limit, the file system and the directory where
 * entries live. All are fixed at construction.
 */
package app.core;

import java.nio.file.FileSystem;
import java.nio.file.Path;

/**
 * An image disk cache in directory on fileSystem, holding at most maxSize bytes; the least
 * recently used entries go first.
 */
public final class LruDiskCache {
    public final long maxSize;
    public final FileSystem fileSystem;
    public final Path directory;

    public LruDiskCache(long maxSize, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.fileSystem = fileSystem;
        this.directory = directory;
    }
}
