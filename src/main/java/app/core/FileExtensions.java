/*
 * A static helper that puts a dot in front of an extension once.
 */
package app.core;

/**
 * File name extensions.
 */
public final class FileExtensions {
    private FileExtensions() {
    }

    /** The extension with a leading dot: "mp4" and ".mp4" both give ".mp4"; empty stays empty. */
    public static String withDot(String extension) {
        // null returns "" rather than null, and a value such as "..mp4" comes back unchanged.
        if (extension == null || extension.isEmpty() || extension.startsWith(".")) {
            return extension == null ? "" : extension;
        }
        return "." + extension;
    }
}
