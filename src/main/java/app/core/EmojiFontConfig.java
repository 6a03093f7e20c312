/*
 * Carries the object that loads the emoji font's metadata; EmojiFontProviders builds one when it
 * finds a system provider.
 */
package app.core;

/** The emoji font to use: the loader of its metadata. */
public class EmojiFontConfig {
    public final Object metadataLoader;

    public EmojiFontConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
