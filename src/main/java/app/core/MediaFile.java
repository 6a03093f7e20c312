/*
 * Holds a path string, set at construction and returned unchanged.
 */
package app.core;

/** A media item with a file path. */
public class MediaFile {
    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
