/*
 * isAccessible needs both: the path names a regular file, not a directory, and the process can
 * read it.
 */
package app.core;

import java.io.File;

/**
 * Checks on file paths.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True when the path names an existing file that this app may read. */
    public static boolean isAccessible(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}
