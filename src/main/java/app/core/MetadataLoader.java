/*
 * Starts a load and reports to the callback passed in.
 */
package app.core;

/** Loads a font's metadata and tells the callback. */
public interface MetadataLoader {
    void load(LoaderCallback callback);
}
