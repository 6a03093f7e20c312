/*
 * Owns one settings cache, created with the source, and returns that same instance on every call.
 */
package app.core;

/**
 * The remote session settings of the app and the cache they are written to.
 */
public final class RemoteSettingsSource {

    private final SettingsCache cache = new SettingsCache();

    public SettingsCache settingsCache() {
        return cache;
    }
}
