/*
 * Two constants read at class load: the default file system and the path named by java.io.tmpdir.
 */
package app.core;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The device's file system and its temporary directory, where the image disk cache lives.
 */
public final class StorageFileSystem {
    public static final FileSystem system = FileSystems.getDefault();
    /**
     * If java.io.tmpdir is unset, Paths.get receives null and the class fails to load.
     */
    public static final Path temporaryDirectory = Paths.get(System.getProperty("java.io.tmpdir"));

    private StorageFileSystem() {
    }
}
