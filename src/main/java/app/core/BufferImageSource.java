/*
 * Holds fetched image bytes in a DataBuffer together with the file system and path they came from;
 * the constructor stores all three as given, and file is null for bytes only held in memory.
 */
package app.core;

import java.nio.file.FileSystem;
import java.nio.file.Path;

/**
 * The bytes of a fetched image, ready for a decoder, with the file system they belong to and the
 * cache file they were read from (null when they were only ever held in memory).
 */
public final class BufferImageSource {
    public final DataBuffer buffer;
    public final FileSystem fileSystem;
    public final Path file;

    public BufferImageSource(DataBuffer buffer, FileSystem fileSystem, Path file) {
        this.buffer = buffer;
        this.fileSystem = fileSystem;
        this.file = file;
    }
}
