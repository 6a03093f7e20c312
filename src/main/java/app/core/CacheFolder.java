/*
 * Each constant carries the name of its subfolder under the cache directory.
 */
package app.core;

/**
 * The folders under the app's cache that the editor writes temporary files into.
 */
public enum CacheFolder {
    EDITS("edits"),
    RENDERS("renders");

    public final String folderName;

    CacheFolder(String folderName) {
        this.folderName = folderName;
    }
}
