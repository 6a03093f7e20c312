/*
 * Lists the three origins a config value can report.
 */
package app.core;

/**
 * Where a remote config value came from: the built-in static default, the app's default, or the
 * fetched remote value.
 */
public enum ConfigSource {
    STATIC,
    DEFAULT,
    REMOTE
}
